/*
 * Binds the restore_session_fragment layout, whose LinearLayout root holds a continue button, a
 * retry button, an error text, a constraint Group and a ProgressView. inflate builds the tree and
 * hands its root to bind. bind finds the five children in a fixed order and returns a binding only
 * when all of them exist; otherwise it throws a NullPointerException naming the first ID not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.ProgressView;

public final class RestoreSessionFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button continueButton;

    /**
     * A ConstraintLayout Group is itself a View in the hierarchy, so it is found by the same child
     * lookup as the visible views.
     */
    public final Group errorGroup;

    public final TextView errorView;

    public final ProgressView progressView;

    public final Button retryButton;

    private RestoreSessionFragmentBinding(LinearLayout rootView,
        Button continueButton, Group errorGroup, TextView errorView,
        ProgressView progressView, Button retryButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.errorGroup = errorGroup;
        this.errorView = errorView;
        this.progressView = progressView;
        this.retryButton = retryButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RestoreSessionFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and attaching afterwards means root is always the layout's
        // own root, which bind requires to be a LinearLayout.
        View root = inflater.inflate(R.layout.restore_session_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RestoreSessionFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.errorGroup;
            Group errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            id = R.id.errorView;
            TextView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            // progressView and retryButton are still required. If errorView is found but
            // progressView is absent, id stays R.id.progressView when the break exits the block.
            id = R.id.progressView;
            ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new RestoreSessionFragmentBinding((LinearLayout) rootView, continueButton,
                errorGroup, errorView, progressView, retryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
