package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Offers bind only, with no inflate. Callers pass a view whose layout is already inflated.
 */
public final class LongWaitBinding implements ViewBinding {
    public final ProgressBar longWaitProgress;
    public final TextView longWaitSubtitle;
    public final TextView longWaitTitle;
    private final ConstraintLayout rootView;

    private LongWaitBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.longWaitProgress = progressBar;
        this.longWaitSubtitle = textView;
        this.longWaitTitle = textView2;
    }

    /**
     * Three required children are checked in order. id is updated before each lookup, so the
     * exception names the first missing view.
     */
    public static LongWaitBinding bind(View view) {
        int id = R.id.longWaitProgress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.longWaitSubtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.longWaitTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The root must be a ConstraintLayout. The cast runs only after all three
                    // children are found.
                    return new LongWaitBinding((ConstraintLayout) view, progressBar, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
