/*
 * Binds one file entry of the goods and services tax form: a FrameLayout root with an icon and a
 * title. inflate serves new items and bind serves existing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TaxReturnFileItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView icon;

    public final TextView title;

    private TaxReturnFileItemBinding(FrameLayout rootView, ImageView icon,
            TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TaxReturnFileItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent for layout params but attached only through
        // addView when attachToParent is true.
        View root = inflater.inflate(R.layout.goods_and_services_tax_form_item_tax_return_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TaxReturnFileItemBinding bind(View rootView) {
        // The icon is checked first. When it is absent, the title lookup is skipped and R.id.icon
        // is reported; when only the title is absent, R.id.title is reported.
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title != null) {
                // The root must be a FrameLayout or this cast throws ClassCastException.
                return new TaxReturnFileItemBinding((FrameLayout) rootView, icon, title);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
