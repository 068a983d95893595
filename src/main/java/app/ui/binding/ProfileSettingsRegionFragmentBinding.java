/*
 * Wraps the profile_settings_region_fragment layout, whose root is itself a FragmentContainerView,
 * and exposes that same view as both getRoot and regionFragmentContainer. There are no child
 * lookups, so bind only guards against null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class ProfileSettingsRegionFragmentBinding implements ViewBinding {
    private final FragmentContainerView rootView;

    public final FragmentContainerView regionFragmentContainer;

    private ProfileSettingsRegionFragmentBinding(FragmentContainerView rootView,
        FragmentContainerView regionFragmentContainer) {
        this.rootView = rootView;
        this.regionFragmentContainer = regionFragmentContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ProfileSettingsRegionFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_settings_region_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileSettingsRegionFragmentBinding bind(View rootView) {
        // Casting null would not throw, so without this check a null root would produce a binding
        // whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        FragmentContainerView regionFragmentContainer = (FragmentContainerView) rootView;

        return new ProfileSettingsRegionFragmentBinding((FragmentContainerView) rootView, regionFragmentContainer);
    }
}
