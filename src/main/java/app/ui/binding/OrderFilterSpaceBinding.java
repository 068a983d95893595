/*
 * Binds a spacer item layout, exposing its root a second time as spaceView; both fields reference
 * the same View and no child lookup is done.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class OrderFilterSpaceBinding implements ViewBinding {
    private final View rootView;

    /**
     * Same object as rootView, so a size or visibility change made through either field affects
     * the one view.
     */
    public final View spaceView;

    private OrderFilterSpaceBinding(View rootView, View spaceView) {
        this.rootView = rootView;
        this.spaceView = spaceView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OrderFilterSpaceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_filter_space_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderFilterSpaceBinding bind(View rootView) {
        // A null root is rejected with the message rootView; any non-null View is accepted as is.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the space view
        View spaceView = (View) rootView;

        return new OrderFilterSpaceBinding((View) rootView, spaceView);
    }
}
