/*
 * Binds a layout whose SwipeRefreshLayout root wraps a RecyclerView. Only bind is provided, so
 * callers pass an already inflated hierarchy, and the root is exposed twice, through getRoot and
 * as refreshLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RecyclerRefreshBinding implements ViewBinding {
    private final SwipeRefreshLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    private RecyclerRefreshBinding(SwipeRefreshLayout rootView,
            RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static RecyclerRefreshBinding bind(View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        // The recycler is the only child looked up, so its ID is used directly in the message
        // rather than tracked in a variable.
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root layout is also the refresh layout
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

        // rootView and refreshLayout receive the same instance, so either can drive the refresh
        // indicator; a root of another type has already failed at the cast above with
        // ClassCastException.
        return new RecyclerRefreshBinding((SwipeRefreshLayout) rootView, recyclerView,
                swipeRefreshLayout);
    }
}
