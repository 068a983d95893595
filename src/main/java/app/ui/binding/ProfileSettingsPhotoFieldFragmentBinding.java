package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#profile_settings_photo_field_fragment}
 * view.
 */
public final class ProfileSettingsPhotoFieldFragmentBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final LinearLayout root;

    /**
     * A view bound to the {@code container} id.
     */
    public final FragmentContainerView container;
    /**
     * A view bound to the {@code description} id.
     */
    public final TextView description;
    /**
     * The root layout itself, which carries the id rootView.
     */
    public final LinearLayout rootView;

    private ProfileSettingsPhotoFieldFragmentBinding(LinearLayout root,
                                                     FragmentContainerView container,
                                                     TextView description,
                                                     LinearLayout rootView) {
        this.root = root;
        this.container = container;
        this.description = description;
        this.rootView = rootView;
    }

    /**
     * Requires container and then description. The first one absent ends the search, and id still
     * holds it, so the exception names that view.
     */
    public static ProfileSettingsPhotoFieldFragmentBinding bind(View root) {
        int id;
        missingId:
        {
            id = R.id.container;
            androidx.fragment.app.FragmentContainerView container = ViewBindings.findChildViewById(root, id);
            if (container != null) {
                id = R.id.description;
                android.widget.TextView description = ViewBindings.findChildViewById(root, id);
                if (description != null) {
                    // rootView is the root itself, so root and rootView always refer to the same
                    // LinearLayout. A root of another type throws ClassCastException.
                    android.widget.LinearLayout rootView = (android.widget.LinearLayout) root;
                    return new ProfileSettingsPhotoFieldFragmentBinding((android.widget.LinearLayout) root, container, description, rootView);
                }
            }
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProfileSettingsPhotoFieldFragmentBinding inflate(LayoutInflater inflater,
                                                                   ViewGroup parent,
                                                                   boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root, not parent. When
        // attachToParent is true it is added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.profile_settings_photo_field_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
