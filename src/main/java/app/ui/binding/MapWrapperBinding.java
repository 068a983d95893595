/*
 * Wraps a fragment_map_wrapper view whose root is itself a FragmentContainerView, and exposes that
 * view both as the root and as fragmentContainer. No child lookups happen: bind only checks for
 * null and then casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class MapWrapperBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    public final FragmentContainerView fragmentContainer;

    private MapWrapperBinding(FragmentContainerView rootView,
        FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static MapWrapperBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_map_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MapWrapperBinding bind(View rootView) {
        // Without this check a null root would pass the casts below, since casting null does not
        // throw, and the binding would hold null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields end up referring to the same object. The cast throws ClassCastException if
        // the root is any other view type.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new MapWrapperBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
