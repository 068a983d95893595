/*
 * Binds a LinearLayout row with an icon and a name, exposing the root a second time as container.
 * inflate creates it detached, attaches it only when asked, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TransportTypeBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView name;
    private final LinearLayout rootView;

    private TransportTypeBinding(LinearLayout rootView, ImageView icon, LinearLayout container, TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.name = name;
    }

    public static TransportTypeBinding bind(View view) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            // The root is cast only once the icon is found, and the same object is passed below as
            // both rootView and container.
            LinearLayout container = (LinearLayout) view;
            TextView name = ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                return new TransportTypeBinding(container, icon, container, name);
            }
            // id is switched to the name ID only on this failure path, so the message names icon
            // when the icon is missing and names name when only the name is missing.
            id = R.id.name;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TransportTypeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.profile_settings_transport_type_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
