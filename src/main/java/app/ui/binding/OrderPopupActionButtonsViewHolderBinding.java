/*
 * Binds the order_popup_action_buttons_view_holder layout: a FrameLayout root holding an
 * AcceptOrderButton, a LinearLayout content area, a ProgressBar and two AppCompatTextViews.
 * inflate creates the tree and hands the root, attached or not, to bind. bind looks up the five
 * children in a fixed order and builds the binding only when every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenberel.delivery.ui.order_popup.view.AcceptOrderButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderPopupActionButtonsViewHolderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AcceptOrderButton acceptButton;

    public final LinearLayout content;

    public final ProgressBar progressView;

    /**
     * This view is looked up under the ID rejectActivityComment, not under a name matching this
     * field, so searching the layout for the field name will not find it.
     */
    public final AppCompatTextView rejectCommentView;

    public final AppCompatTextView rejectButton;

    private OrderPopupActionButtonsViewHolderBinding(FrameLayout rootView,
        AcceptOrderButton acceptButton, LinearLayout content,
        ProgressBar progressView, AppCompatTextView rejectCommentView,
        AppCompatTextView rejectButton) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.content = content;
        this.progressView = progressView;
        this.rejectCommentView = rejectCommentView;
        this.rejectButton = rejectButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static OrderPopupActionButtonsViewHolderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_popup_action_buttons_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderPopupActionButtonsViewHolderBinding bind(View rootView) {
        int id;
        missingId: {
            // IDs are checked in the order acceptButton, content, progressView,
            // rejectActivityComment, rejectButton. If several are missing, the exception names
            // only the first of these.
            id = R.id.acceptButton;
            AcceptOrderButton acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.rejectActivityComment;
            AppCompatTextView rejectCommentView = ViewBindings.findChildViewById(rootView, id);
            if (rejectCommentView == null) {
                break missingId;
            }

            id = R.id.rejectButton;
            AppCompatTextView rejectButton = ViewBindings.findChildViewById(rootView, id);
            if (rejectButton == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all lookups succeed. A wrong root type with
            // missing children therefore reports the missing ID rather than a ClassCastException.
            return new OrderPopupActionButtonsViewHolderBinding((FrameLayout) rootView, acceptButton,
                content, progressView, rejectCommentView, rejectButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
