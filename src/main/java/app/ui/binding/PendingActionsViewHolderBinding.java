/*
 * Binds the pending_actions_view_holder layout, a ConstraintLayout root with an ImageView and
 * three TextViews for retry, subtitle and title. Callers use inflate to create the tree and attach
 * it if they choose, or bind to wrap an existing tree. bind requires all four children and throws
 * a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class PendingActionsViewHolderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView noInternetImageView;

    public final TextView retryView;

    public final TextView subtitleTextView;

    public final TextView titleTextView;

    private PendingActionsViewHolderBinding(ConstraintLayout rootView,
        ImageView noInternetImageView, TextView retryView,
        TextView subtitleTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.noInternetImageView = noInternetImageView;
        this.retryView = retryView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PendingActionsViewHolderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so the inflater always returns the
        // new root. Passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.pending_actions_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PendingActionsViewHolderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.noInternetImageView;
            ImageView noInternetImageView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetImageView == null) {
                break missingId;
            }

            id = R.id.retryView;
            TextView retryView = ViewBindings.findChildViewById(rootView, id);
            if (retryView == null) {
                break missingId;
            }

            id = R.id.subtitleTextView;
            TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The root is cast only here, after every child lookup has succeeded. A root that is
            // not a ConstraintLayout then throws ClassCastException.
            return new PendingActionsViewHolderBinding((ConstraintLayout) rootView,
                noInternetImageView, retryView, subtitleTextView, titleTextView);
        }
        // Example: if noInternetImageView is present but retryView is absent, the break leaves id
        // at R.id.retryView and the two later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
