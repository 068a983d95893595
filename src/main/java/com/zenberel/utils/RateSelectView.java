/*
 * Shows a row of rateMax stars, each 35 dp, with the first rateCurrent filled and the rest
 * disabled, and lets a tap set the rating. Every change goes through setRate, which stores both
 * values and rebuilds all stars from scratch, so icons are never updated in place. The defaults
 * are 5 of 5.
 */
package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import my.delivery.R;

import ru.mibetec.base.utils.ContextUtilsKt;
import ru.mibetec.base.utils.DensityUtilsKt;

public class RateSelectView extends LinearLayout implements View.OnClickListener {

  private int rateMax = 5;
  private int rateCurrent = 5;
  private boolean selectionEnabled = true;

  public RateSelectView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RateSelectView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    renderStars();
  }

  private void renderStars() {
    removeAllViews();
    for (int i = 0; i < rateMax; i++) {
      ImageView icon = new ImageView(getContext());
      icon.setOnClickListener(this);
      if (i < rateCurrent) {
        icon.setImageDrawable(ContextUtilsKt.getDrawable(getContext(), R.drawable.rating_stars));
      } else {
        icon.setImageDrawable(ContextUtilsKt.getDrawable(getContext(), R.drawable.rating_stars_disabled));
      }
      LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtilsKt.viewDpToPx(this,
              35), DensityUtilsKt.viewDpToPx(this,
              35));
      linearLayoutParams.gravity = Gravity.CENTER;
      this.addView(icon, linearLayoutParams);
    }
  }

  /**
   * There is no range check: a rate above rateMax simply fills every star.
   */
  public void setRate(int rate, int rateMax) {
    rateCurrent = rate;
    this.rateMax = rateMax;
    renderStars();
  }

  public int getRateCurrent() {
    return this.rateCurrent;
  }

  public int getRateMax() {
    return this.rateMax;
  }

  @Override
  public void onClick(View v) {
    // While disabled, taps are ignored even though each star keeps its click listener.
    if (!selectionEnabled) {
      return;
    }

    for (int i = 0; i < getChildCount(); i++) {
      View childAt = getChildAt(i);
      // The tapped icon's index i gives rating i + 1, so tapping the third star sets 3; rateMax is
      // kept.
      if (childAt.equals(v)) {
        setRate(i + 1, rateMax);
        break;
      }
    }
  }

  public void setSelectionEnabled(boolean enabled) {
    this.selectionEnabled = enabled;
  }

}
