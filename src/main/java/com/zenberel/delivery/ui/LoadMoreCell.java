/*
 * A footer view that shows a Pageable's paging state and asks it for the next page when tapped.
 * setPageable moves the listener registration to the new Pageable and renders at once, and the
 * paging callbacks then re-render from it. The child views are found in onFinishInflate, so the
 * cell is built from a layout holding progressBar and textView.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenberel.delivery.model.Pageable;

import my.delivery.R;

import ru.mibetec.base.model.network.error.ApiErrorCode;

public class LoadMoreCell extends LinearLayout implements Pageable.PagingListener
{
    private Pageable<?> pageable;
    private TextView textView;
    private ProgressBar progressBar;

    public LoadMoreCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setOnClickListener(this::onCellClick);
    }

    private void onCellClick(View view)
    {
        // Taps are ignored when no Pageable is set or when it reports it cannot load more.
        if (pageable != null && pageable.canLoadMore()) {
            pageable.loadMore();
        }
    }

    private void updateState()
    {
        if (pageable == null) {
            return;
        }

        // Branch order matters: a load in progress shows the loading text even if the previous
        // attempt left an error code; otherwise a null error code means the cell waits for a tap.
        if (pageable.isPagingInProgress()) {
            progressBar.setVisibility(VISIBLE);
            textView.setVisibility(VISIBLE);
            textView.setText(R.string.loading);
        } else if (pageable.getLastPagingErrorCode() == null) {
            progressBar.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(R.string.paging_press_to_load);
        } else {
            progressBar.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(R.string.paging_failed);
        }
    }

    /**
     * All three callbacks ignore their arguments and re-read the current Pageable field, so they
     * give the same result for the same state.
     */
    @Override
    public void onPageLoaded(Pageable<?> pageable)
    {
        updateState();
    }

    @Override
    public void onPagingFailed(Pageable<?> pageable, ApiErrorCode apiErrorCode)
    {
        updateState();
    }

    @Override
    public void onPagingStarted(Pageable<?> pageable)
    {
        updateState();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        progressBar = findViewById(R.id.progressBar);
        textView = findViewById(R.id.textView);
    }

    public void setPageable(Pageable<?> pageable)
    {
        // Detaching first stops the old Pageable's later callbacks from redrawing this cell.
        if (this.pageable != null) {
            this.pageable.removeOnPagingListener(this);
        }

        this.pageable = pageable;

        // Rendering before registering shows the present state at once instead of waiting for the
        // next paging event.
        updateState();

        if (this.pageable != null) {
            this.pageable.addOnPagingListener(this);
        }
    }
}
