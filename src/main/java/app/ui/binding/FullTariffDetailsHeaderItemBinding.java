/*
 * Wraps a layout whose root is a single TextView and exposes it both as the root and as textView.
 * inflate creates it detached, attaches it only when asked, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class FullTariffDetailsHeaderItemBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textView;

    private FullTariffDetailsHeaderItemBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static FullTariffDetailsHeaderItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        // The same view is passed twice, so rootView and textView are always one object, and
        // changes through either field affect the same TextView.
        return new FullTariffDetailsHeaderItemBinding(textView, textView);
    }

    public static FullTariffDetailsHeaderItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.full_tariff_details_header_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
