/*
 * Binds an already-inflated ConstraintLayout holding a progress bar, a subtitle and a title. There
 * is no inflate method, so the caller supplies the view. bind finds the three children in a fixed
 * order and fails on the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class LongWaitBinding implements ViewBinding {
    public final ProgressBar longWaitProgress;
    public final TextView longWaitSubtitle;
    public final TextView longWaitTitle;
    private final ConstraintLayout rootView;

    private LongWaitBinding(ConstraintLayout rootView, ProgressBar longWaitProgress, TextView longWaitSubtitle, TextView longWaitTitle) {
        this.rootView = rootView;
        this.longWaitProgress = longWaitProgress;
        this.longWaitSubtitle = longWaitSubtitle;
        this.longWaitTitle = longWaitTitle;
    }

    public static LongWaitBinding bind(View view) {
        // id is updated before each lookup, so if the progress bar and subtitle exist but the
        // title does not, the exception names longWaitTitle.
        int id = R.id.longWaitProgress;
        ProgressBar longWaitProgress = ViewBindings.findChildViewById(view, id);
        if (longWaitProgress != null) {
            id = R.id.longWaitSubtitle;
            TextView longWaitSubtitle = ViewBindings.findChildViewById(view, id);
            if (longWaitSubtitle != null) {
                id = R.id.longWaitTitle;
                TextView longWaitTitle = ViewBindings.findChildViewById(view, id);
                if (longWaitTitle != null) {
                    // The root cast happens only after all three children are found, so a missing
                    // child is reported before a wrong root type.
                    return new LongWaitBinding((ConstraintLayout) view, longWaitProgress, longWaitSubtitle, longWaitTitle);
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
