/*
 * Stacks a label over a SwipeRefreshLayout that wraps the list a subclass builds in
 * createRefreshableView. The constructor calls createRefreshableView once. A user's pull clears
 * the complete flag and then calls the listener. The app ends the refresh with
 * setRefreshComplete(true) or onRefreshComplete. The label text is recomputed from the two stored
 * labels and the complete flag whenever any of them changes.
 */
package com.zenberel.utils.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import my.delivery.R;

/**
 * A list that the user pulls down to refresh. Above it a label shows when the data was last updated,
 * or, once a refresh has completed, its result message until the next refresh starts.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

  /**
   * The only mode. The label setters accept it but do not use it.
   */
  public enum Mode {
    PULL_DOWN_TO_REFRESH
  }

  public interface OnRefreshListener {
    void onRefresh();
  }

  private final TextView labelView;
  private final SwipeRefreshLayout swipeLayout;
  private final T refreshableView;
  private OnRefreshListener onRefreshListener;
  private CharSequence lastUpdatedLabel;
  private CharSequence refreshCompleteLabel;
  private boolean refreshComplete;

  public PullToRefreshBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);

    labelView = new TextView(context);
    labelView.setGravity(Gravity.CENTER);
    // Half the screen's horizontal padding, applied on all four sides.
    int padding = getResources().getDimensionPixelSize(R.dimen.screen_horizontal_padding) / 2;
    labelView.setPadding(padding, padding, padding, padding);
    labelView.setVisibility(GONE);
    addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    swipeLayout = new SwipeRefreshLayout(context);
    // Runs inside this constructor, before any subclass field initializers have run.
    refreshableView = createRefreshableView(context, attrs);
    swipeLayout.addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    swipeLayout.setOnRefreshListener(() -> {
      // Clearing the flag first brings back the last-updated label before the listener starts its
      // refresh.
      setRefreshComplete(false);
      if (onRefreshListener != null) onRefreshListener.onRefresh();
    });
    // Zero height with weight 1 lets the list fill whatever space the label leaves.
    addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
  }

  protected abstract T createRefreshableView(Context context, AttributeSet attrs);

  public final T getRefreshableView() {
    return refreshableView;
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    onRefreshListener = listener;
  }

  /** Shows the refresh indicator, as for a refresh that the app started itself. */
  public void setRefreshing() {
    // Shows only the indicator. The listener is not called, because SwipeRefreshLayout notifies it
    // only on a user's pull.
    swipeLayout.setRefreshing(true);
  }

  public void showRefreshing() {
    setRefreshing();
  }

  /** Hides the refresh indicator. */
  public void onRefreshComplete() {
    swipeLayout.setRefreshing(false);
  }

  public void finishRefresh() {
    onRefreshComplete();
  }

  public void hideRefreshing() {
    onRefreshComplete();
  }

  public boolean isPullToRefreshEnabled() {
    return swipeLayout.isEnabled();
  }

  public void setPullToRefreshEnabled(boolean enabled) {
    // Disabling stops the pull gesture and leaves the label as it is.
    swipeLayout.setEnabled(enabled);
  }

  public void setLastUpdatedLabel(CharSequence label, Mode mode) {
    lastUpdatedLabel = label;
    updateLabel();
  }

  public void setLastUpdateLabel(CharSequence label, Mode mode) {
    setLastUpdatedLabel(label, mode);
  }

  public void setRefreshCompleteLabel(CharSequence label) {
    refreshCompleteLabel = label;
    updateLabel();
  }

  public boolean isRefreshComplete() {
    return refreshComplete;
  }

  /** True ends the refresh and shows the refresh-complete label in place of the last-updated one. */
  public void setRefreshComplete(boolean complete) {
    refreshComplete = complete;
    // Only true stops the indicator. False leaves the indicator as it is.
    if (complete) onRefreshComplete();
    updateLabel();
  }

  public void showSuccessMessage() {
    setRefreshComplete(true);
  }

  private void updateLabel() {
    // The complete label shows only when the flag is set and that label exists. Otherwise the
    // last-updated label shows, as it does after a pull.
    CharSequence label = refreshComplete && refreshCompleteLabel != null ? refreshCompleteLabel : lastUpdatedLabel;
    labelView.setText(label);
    // A null or empty label hides the view so that it takes no space.
    labelView.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
  }
}
