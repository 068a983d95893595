/*
 * Binds the notification_channel_view_holder layout, a FrameLayout root with one required TextView
 * child, titleView. inflate builds the tree and attaches it only if asked, and bind looks up the
 * child and throws with its resource name if it is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class NotificationChannelViewHolderBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView titleView;

    private NotificationChannelViewHolderBinding(FrameLayout rootView,
        TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NotificationChannelViewHolderBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // The inflater is never left to attach the root; the parent only supplies layout params
        // here. addView below runs only when attachToParent is true, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.notification_channel_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationChannelViewHolderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.titleView;
            // The lookup searches the root's children, so a titleView ID placed on the root itself
            // would not be found.
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new NotificationChannelViewHolderBinding((FrameLayout) rootView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
