/*
 * Binds the icon and title children of a camera button layout that is merged straight into a
 * caller-supplied parent. inflate requires that parent, inflates into it and then binds the parent
 * itself, so getRoot returns the parent rather than a new view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class CameraButtonBinding implements ViewBinding {
    private final View rootView;
    public final ImageView iconView;
    public final TextView titleView;

    private CameraButtonBinding(View view, ImageView imageView, TextView textView) {
        this.rootView = view;
        this.iconView = imageView;
        this.titleView = textView;
    }

    public static CameraButtonBinding bind(View view) {
        int id = R.id.iconView;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.titleView;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new CameraButtonBinding(view, imageView, textView);
            }
        }
        // id always holds the last ID looked up, so the message names the first missing child:
        // with no iconView it names iconView, and titleView is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static CameraButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.camera_button, viewGroup);
        return bind(viewGroup);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
