/*
 * Supplies a bare RecyclerView as the scrolling content for the shared pull-to-refresh base;
 * unlike the ListView variant it adds no header row, so adapter positions start at 0.
 */
package com.zenberel.utils.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh around a RecyclerView (the order lists).
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

  public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
    return new RecyclerView(context);
  }
}
