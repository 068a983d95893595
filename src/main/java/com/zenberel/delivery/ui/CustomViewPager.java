/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. While paging is disabled,
 * both touch hooks return false without calling ViewPager, so the pager neither intercepts nor
 * handles the gesture and child views still receive it.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
	private boolean pagingEnabled = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}

	/**
	 * Takes effect from the next touch event; page changes made in code are not blocked by this
	 * flag.
	 */
	public void setPagingEnabled(boolean value) {
		pagingEnabled = value;
	}
}
