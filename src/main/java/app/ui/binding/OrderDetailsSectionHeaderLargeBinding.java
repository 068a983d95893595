/*
 * Inflates the view_order_details_section_header_large layout directly into a caller's ViewGroup
 * and binds the arrow, index and title views found there. Unlike the other bindings here,
 * inflateInto attaches the inflated content to the parent and then binds the parent itself. As a
 * result, getRoot returns that parent rather than a view the layout created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderDetailsSectionHeaderLargeBinding implements ViewBinding {
    /**
     * This is typed as plain View because bind accepts any view and does no cast. After
     * inflateInto, it is the parent that was passed in.
     */
    private final View rootView;

    public final ImageView expandArrow;

    public final TextView indexView;

    public final TextView titleView;

    private OrderDetailsSectionHeaderLargeBinding(View rootView,
        ImageView expandArrow, TextView indexView, TextView titleView) {
        this.rootView = rootView;
        this.expandArrow = expandArrow;
        this.indexView = indexView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static OrderDetailsSectionHeaderLargeBinding inflateInto(LayoutInflater inflater,
        ViewGroup parent) {
        // A null parent would give the inflater nowhere to attach and leave bind nothing to
        // search. It is rejected with a NullPointerException whose message is parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the result to parent because parent is non-null. Its
        // return value goes unused, since the lookups below run against parent.
        inflater.inflate(R.layout.view_order_details_section_header_large, parent);
        return bind(parent);
    }

    public static OrderDetailsSectionHeaderLargeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.expandArrow;
            ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }

            id = R.id.index;
            TextView indexView = ViewBindings.findChildViewById(rootView, id);
            if (indexView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new OrderDetailsSectionHeaderLargeBinding(rootView, expandArrow, indexView,
                titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
