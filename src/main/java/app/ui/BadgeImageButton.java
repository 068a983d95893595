/*
 * A FrameLayout that stacks two ImageViews: a centered icon filling the frame and, above it, a
 * small oval in R.color.error pinned to the top end corner, which setBadgeVisible shows or hides.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import my.delivery.R;

/**
 * Toolbar icon button with a small round badge in its top right corner, shown while there is
 * something new behind the button (e.g. unread messages).
 */
public class BadgeImageButton extends FrameLayout {
  private final ImageView iconView;
  private final ImageView badgeView;

  public BadgeImageButton(Context context) {
    this(context, null);
  }

  public BadgeImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The badge sizes are given in dp, turned into pixels with the density and rounded: at density
    // 2 the dot is 16px across, with 20px top and end margins.
    float density = getResources().getDisplayMetrics().density;

    iconView = new ImageView(context);
    // CENTER draws the icon at its own size, neither scaled up nor down.
    iconView.setScaleType(ImageView.ScaleType.CENTER);
    addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    GradientDrawable dot = new GradientDrawable();
    dot.setShape(GradientDrawable.OVAL);
    dot.setColor(ContextCompat.getColor(context, R.color.error));
    badgeView = new ImageView(context);
    badgeView.setImageDrawable(dot);
    int size = Math.round(8 * density);
    LayoutParams badgeParams = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
    badgeParams.topMargin = Math.round(10 * density);
    badgeParams.setMarginEnd(Math.round(10 * density));
    // The dot is hidden from the start, so a new button shows no dot until setBadgeVisible(true)
    // is called.
    badgeView.setVisibility(GONE);
    // The dot is added after the icon, so it is drawn over it.
    addView(badgeView, badgeParams);
  }

  public void setIconDrawable(Drawable drawable) {
    iconView.setImageDrawable(drawable);
  }

  public void setBadgeVisible(boolean visible) {
    badgeView.setVisibility(visible ? VISIBLE : GONE);
  }
}
