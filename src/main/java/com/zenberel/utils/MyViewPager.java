/*
 * Wraps ViewPager so that paging can be switched off with setPagingEnabled, and so that exceptions
 * thrown by the base touch handling are logged rather than propagated. Both touch entry points use
 * the same guards. An empty pager on item 0 consumes nothing. A disabled pager returns false
 * without calling the base class.
 */
package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.mibetec.base.logging.Logger2;

/**
 * Кастомный pager: можно управлять блокировкой скроллинга, исключения при обработке касаний логируются.
 */
public class MyViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tags the logged exception with the adapter's canonical class name, or with fixed text when
     * no adapter is set, and keeps the original exception as the cause.
     */
    private void reportCrash(Exception e) {
        PagerAdapter pagerAdapter = getAdapter();
        String pagerAdapterName = "";
        if (pagerAdapter == null) {
            pagerAdapterName = "Crash without PagerAdapter";
        } else {
            pagerAdapterName = "Crash in: " + pagerAdapter.getClass().getCanonicalName();
        }
        Logger2.logException(new PointerOutOfRangeException(pagerAdapterName, e));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A fake drag still in progress is ended before the intercept logic runs.
        if (isFakeDragging()) endFakeDrag();
        if (getCurrentItem() == 0 && getChildCount() == 0) return false;

        try {
            // With paging disabled the && short-circuits, so the base class never sees the event.
            return this.pagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            reportCrash(e);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentItem() == 0 && getChildCount() == 0) return false;

        try {
            return this.pagingEnabled && super.onTouchEvent(event);
        } catch (Exception e) {
            reportCrash(e);
        }

        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    static class PointerOutOfRangeException extends RuntimeException {
        PointerOutOfRangeException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
