/*
 * Vertical LinearLayout pairing a clickable header with an ExpandableLayout child. Clicking the
 * header toggles the extension. The extension's progress updates become a boolean for the
 * ExpansionListener, and its finished expand or collapse starts an arrow rotation and a header
 * text color animation. expand, collapse and setExpanded all reach setExpandedAnimated with
 * animation on. Before onFinishInflate the extension is null, so isExpanded returns false and
 * setExpandedAnimated does nothing.
 */
package com.zenberel.delivery.ui.expandable;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import interpolation.Interpolators;

import my.delivery.R;

public class ExpandableContainer extends LinearLayout implements View.OnClickListener {
  private View header;
  private View expandArrow;
  private ExpandableLayout extension;

  public ExpandableContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Animates the view's rotation property between two angles over the expand_time resource, in
   * milliseconds.
   */
  private ObjectAnimator createRotationAnimator(View view, float from, float to) {
    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", new float[]{from,to});
    rotationAnimator.setDuration(view.getContext().getResources().getInteger(R.integer.expand_time));
    rotationAnimator.setInterpolator(Interpolators.create(0));
    return rotationAnimator;
  }

  @SuppressLint("ObjectAnimatorBinding")
  private ObjectAnimator createTextColorAnimator(View view, int from, int to) {
    // Animates through a textColor property, so the view passed in must have a setTextColor(int)
    // method at runtime.
    ObjectAnimator textColorAnimator = ObjectAnimator.ofInt(view, "textColor",
        new int[]{from,to});
    // ArgbEvaluator blends each color channel separately; interpolating the packed int directly
    // would pass through unrelated colors.
    textColorAnimator.setEvaluator(new ArgbEvaluator());
    // Runs 100 ms shorter than the arrow rotation; for example, an expand_time of 300 gives 200
    // ms.
    textColorAnimator.setDuration(view.getContext().getResources().getInteger(R.integer.expand_time) - 100);
    textColorAnimator.setInterpolator(Interpolators.create(0));

    return textColorAnimator;
  }

  private int grassColor;
  private int darkGrayColor;

  /**
   * Reports expanded when the extension is already expanded or any part is shown. Position 0.3
   * gives true; position 0 while not expanded gives false. Nothing is sent without a listener.
   */
  private void onExpansionUpdate(float position) {
    if (expansionListener != null) {
      boolean isExpanded = extension.isExpanded() || position > 0;
      expansionListener.onExpandedChanged(isExpanded);
    }
  }

  public View getHeader() {
    return header;
  }

  public void collapse() {
    setExpandedAnimated(false, false);
  }

  public void expand() {
    setExpandedAnimated(true, false);
  }

  public void setExpandedAnimated(boolean expanded, boolean immediately) {
    if (extension != null)
      extension.setExpanded(expanded, immediately);
  }

  @Override
  public void onClick(View view) {
    // extension is used without a null check; clicks can only arrive after onFinishInflate has
    // found it and set the header's listener.
    extension.toggle();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    setOrientation(VERTICAL);

    grassColor = androidx.core.content.ContextCompat.getColor(getContext(),R.color.grass);
    darkGrayColor = androidx.core.content.ContextCompat.getColor(getContext(),R.color.text_dark_gray);

    // The layout must contain header and extension ids, since both are used right below;
    // expandArrow may be absent and is null-checked in the state listener.
    header = this.findViewById(R.id.header);
    expandArrow = this.findViewById(R.id.expandArrow);
    extension = this.findViewById(R.id.extension);
    header.setOnClickListener(this);
    extension.setOnExpansionUpdateListener(position -> onExpansionUpdate(position));
    extension.setOnStateListener(new ExpandableLayout.OnStateListener() {
      @Override
      public void onCollapsed() {
        // On collapse the arrow turns back from 180 to 0 degrees, and the header color animates
        // from grass to dark gray.
        if (ExpandableContainer.this.expandArrow != null) {
          ExpandableContainer.this.createRotationAnimator(ExpandableContainer.this.expandArrow, 180.0f, 0.0f)
              .start();
        }
        if (ExpandableContainer.this.header != null) {
          ExpandableContainer.this.createTextColorAnimator(ExpandableContainer.this.header,
              ExpandableContainer.this.grassColor, ExpandableContainer.this.darkGrayColor).start();
        }
      }

      @Override
      public void onExpanded() {
        if (ExpandableContainer.this.expandArrow != null) {
          ExpandableContainer.this.createRotationAnimator(ExpandableContainer.this.expandArrow, 0.0f, 180.0f)
              .start();
        }
        if (ExpandableContainer.this.header != null) {
          ExpandableContainer.this.createTextColorAnimator(ExpandableContainer.this.header,
              ExpandableContainer.this.darkGrayColor, ExpandableContainer.this.grassColor).start();
        }
      }
    });
  }

  public boolean isExpanded() {
    return extension != null && extension.isExpanded();
  }

  public void setExpanded(boolean expanded) {
    if (expanded)
      expand();
    else
      collapse();
  }

  private ExpansionListener expansionListener;

  public void setExpansionListener(ExpansionListener listener) {
    expansionListener = listener;
  }

  public void setOnStateListener(StateListener listener) {
    // The listener is not stored; state changes are not forwarded.
  }

  public interface ExpansionListener {
    void onExpandedChanged(boolean expanded);
  }

  public interface StateListener {
  }
}
