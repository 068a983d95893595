/*
 * Binds a LinearLayout row holding an entries container and a LineChartView. inflate creates it
 * detached, adds it to the parent only when asked, and binds it. bind requires both children and
 * builds nothing if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenberel.utils.line_chart.LineChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RouteCompositePayBinding implements ViewBinding {
    public final LinearLayout entriesContainer;
    public final LineChartView lineChartView;
    private final LinearLayout rootView;

    private RouteCompositePayBinding(LinearLayout rootView, LinearLayout entriesContainer, LineChartView lineChartView) {
        this.rootView = rootView;
        this.entriesContainer = entriesContainer;
        this.lineChartView = lineChartView;
    }

    public static RouteCompositePayBinding bind(View view) {
        // id tracks the child being searched, so the exception names entriesContainer when it is
        // missing, and names lineChartView only when the container was found but the chart was
        // not.
        int id = R.id.entriesContainer;
        LinearLayout entriesContainer = ViewBindings.findChildViewById(view, id);
        if (entriesContainer != null) {
            id = R.id.lineChartView;
            LineChartView lineChartView = ViewBindings.findChildViewById(view, id);
            if (lineChartView != null) {
                // entriesContainer is a child found by ID, distinct from the LinearLayout root
                // cast here.
                return new RouteCompositePayBinding((LinearLayout) view, entriesContainer, lineChartView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RouteCompositePayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View viewInflate = layoutInflater.inflate(R.layout.route_composite_pay_view_holder, viewGroup, false);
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
