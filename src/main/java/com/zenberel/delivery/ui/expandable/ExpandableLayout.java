package com.zenberel.delivery.ui.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import interpolation.Interpolators;

import my.delivery.R;

/**
 * Frame whose children show at a share of their height: 0 when collapsed, 1 when expanded. A change
 * animates that share over expand_time, reporting each step to the expansion listener and the end
 * state to the state listener. ExpandableContainer toggles it from its header.
 */
public class ExpandableLayout extends FrameLayout {

  public interface OnExpansionUpdateListener {
    void onExpansionUpdate(float expansion);
  }

  public interface OnStateListener {
    void onCollapsed();

    void onExpanded();
  }

  private boolean expanded;
  private float expansion;
  private ValueAnimator animator;
  private OnExpansionUpdateListener expansionUpdateListener;
  private OnStateListener stateListener;

  public ExpandableLayout(Context context) {
    this(context, null);
  }

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean expanded) {
    setExpanded(expanded, false);
  }

  /**
   * Jumps to the new state when immediately is set or the view has not been laid out yet;
   * otherwise animates from the current share.
   */
  public void setExpanded(boolean expanded, boolean immediately) {
    this.expanded = expanded;
    float target = expanded ? 1f : 0f;
    if (animator != null) {
      animator.cancel();
      animator = null;
    }
    if (immediately || !isLaidOut()) {
      setExpansion(target);
      notifyState();
      return;
    }
    animator = ValueAnimator.ofFloat(expansion, target);
    animator.setDuration(getResources().getInteger(R.integer.expand_time));
    animator.setInterpolator(Interpolators.create(0));
    animator.addUpdateListener(a -> setExpansion((Float) a.getAnimatedValue()));
    animator.addListener(new AnimatorListenerAdapter() {
      private boolean canceled;

      @Override
      public void onAnimationCancel(Animator a) {
        canceled = true;
      }

      @Override
      public void onAnimationEnd(Animator a) {
        if (!canceled) {
          animator = null;
          notifyState();
        }
      }
    });
    animator.start();
  }

  public void toggle() {
    setExpanded(!expanded);
  }

  public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
    expansionUpdateListener = listener;
  }

  public void setOnStateListener(OnStateListener listener) {
    stateListener = listener;
  }

  private void setExpansion(float expansion) {
    this.expansion = expansion;
    requestLayout();
    if (expansionUpdateListener != null) {
      expansionUpdateListener.onExpansionUpdate(expansion);
    }
  }

  private void notifyState() {
    if (stateListener == null) return;
    if (expanded) {
      stateListener.onExpanded();
    } else {
      stateListener.onCollapsed();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
  }
}
