package com.zenberel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Spinner;

@SuppressLint("AppCompatCustomView")
public class ClickableSpinner extends Spinner {
    private View.OnClickListener clickListener;

    public ClickableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View.OnClickListener getOnSpinnerClickListener() {
        return clickListener;
    }

    /**
     * super.performClick() runs first, so the dropdown opens before the listener is notified.
     */
    @Override
    public boolean performClick() {
        // Show the dropdown as usual, then notify the click listener
        boolean handled = super.performClick();
        if (clickListener != null) {
            clickListener.onClick(this);
        }
        // The result of the base click is passed back to callers.
        return handled;
    }

    public void setOnSpinnerClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
