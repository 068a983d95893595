package com.zenberel.utils.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView (the message topic lists).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

  public PullToRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected ListView createRefreshableView(Context context, AttributeSet attrs) {
    ListView list = new ListView(context);
    // The pull-to-refresh row leads the list, so the lists' click positions count from 1.
    list.addHeaderView(new android.view.View(context), null, false);
    return list;
  }
}
