/*
 * Shows a horizontal row of dot images for paging, with one dot marked as selected. The number of
 * dots depends on the width. layoutDots rebuilds the children and draws at most as many dots as
 * fit. It runs from setPagesCount and after each size change, where it is posted so that it runs
 * after layout. setSelectedPage stores the page even when there are no dots, and maps pages beyond
 * the drawn dots back onto them by wrapping around.
 */
package com.zenberel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import my.delivery.R;


import ru.mibetec.base.utils.DensityUtilsKt;

/**
 * Page control component
 */
public class PageControl extends LinearLayout {

  private final int dotResId;
  private int pagesCount;
  private int selectedPage;

  public PageControl(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.HORIZONTAL);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PageControl, 0, 0);
    try {
      // Index 0 is the first attribute of the PageControl styleable; when it is absent the
      // dot_selector drawable is used.
      dotResId = array.getResourceId(0, R.drawable.dot_selector);
    } finally {
      array.recycle();
    }
  }

  private void addDot() {
    ImageView imageView = new ImageView(getContext());
    imageView.setImageResource(dotResId);

    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    int margin = DensityUtilsKt.viewDpToPx(this, 6);
    params.topMargin = margin;
    params.leftMargin = margin;
    params.rightMargin = margin;
    params.bottomMargin = margin;

    imageView.setLayoutParams(params);
    addView(imageView);
  }

  private int clamp(int value, int min, int max) {
    return Math.max(min, Math.min(max, value));
  }

  private void layoutForWidth(int pageControlWidth) {
    layoutDots(pageControlWidth);
  }

  private void layoutDots(int pageControlWidth) {
    // A width of 0 means the view has not been laid out yet; onSizeChanged lays the dots out
    // later.
    if (pageControlWidth == 0) {
      return;
    }

    Resources resources = this.getResources();
    Bitmap image = BitmapFactory.decodeResource(resources, R.drawable.dot);
    int dotImageWidth = image.getWidth();
    int desiredButtonPadding = DensityUtilsKt.viewDpToPx(this, 12);
    int pagesBarPadding = DensityUtilsKt.viewDpToPx(this, 16);

    int availableSpace = pageControlWidth - pagesBarPadding;

    // Example: width 300 px, 16 dp padding at 2x density = 32 px, a 20 px dot and a 12 dp gap = 24
    // px give (300 - 32) / 44 = 6 dots.
    int maximumPagesCanBeDrawn = availableSpace / (dotImageWidth + desiredButtonPadding);

    this.removeAllViews();
    for (int i = 0; i < pagesCount; i++) {
      if (i >= maximumPagesCanBeDrawn) {
        break;
      }

      addDot();
    }

    // Keeps the selection within 0..pagesCount-1 and reapplies the selected state to the newly
    // created dots.
    setSelectedPage(clamp(selectedPage, 0, pagesCount - 1));
  }

  public int getPagesCount() {
    return pagesCount;
  }

  public int getSelectedPage() {
    return selectedPage;
  }

  @Override
  protected void onSizeChanged(final int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    post(() -> layoutForWidth(w));
  }

  public void setPagesCount(int pagesCount) {
    this.pagesCount = pagesCount;

    layoutDots(getWidth());
  }

  public void setSelectedPage(int selectedPage) {
    this.selectedPage = selectedPage;
    if (this.getChildCount() == 0) {
      return;
    }

    int dotNumber = selectedPage;
    // Example: with 6 dots, page 8 becomes dot 2, so a page beyond the drawn dots still selects
    // one.
    while (dotNumber > getChildCount() - 1) {
      dotNumber -= getChildCount();
    }

    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setSelected(i == dotNumber);
    }
  }
}
