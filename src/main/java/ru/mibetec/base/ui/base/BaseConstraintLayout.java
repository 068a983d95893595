package ru.mibetec.base.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The ConstraintLayout that the screens' layouts use; while touches are blocked it takes every touch itself,
 * so that its children can't be used (e.g. while a form is being sent).
 */
public class BaseConstraintLayout extends ConstraintLayout {
  private boolean blockTouches;

  public BaseConstraintLayout(Context context) {
    this(context, null);
  }

  public BaseConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean getBlockTouches() {
    return blockTouches;
  }

  public void setBlockTouches(boolean blockTouches) {
    this.blockTouches = blockTouches;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    return blockTouches || super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return blockTouches || super.onTouchEvent(event);
  }
}
