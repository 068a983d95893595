/*
 * Holds typed references to the LinearLayout root of the banned_fragment layout and to its two
 * buttons and its recycler, so callers reach these views without their own lookups. Callers either
 * call inflate, which builds the view tree and hands its root to bind, or call bind on a tree they
 * already have. bind checks that every required child exists and throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class BannedFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button continueToAppButton;

    public final Button logOutButton;

    public final RecyclerView recycler;

    private BannedFragmentBinding(LinearLayout rootView, Button continueToAppButton,
        Button logOutButton, RecyclerView recycler) {
        this.rootView = rootView;
        this.continueToAppButton = continueToAppButton;
        this.logOutButton = logOutButton;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BannedFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build the root's layout params from
        // the parent. Attaching is done by hand below, so bind always receives the inflated root
        // and not the parent.
        View root = inflater.inflate(R.layout.banned_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannedFragmentBinding bind(View rootView) {
        int id;
        // Each lookup stores its ID in id before it searches, so a break out of this labeled block
        // leaves id naming the first view that was not found.
        missingId: {
            id = R.id.continueToAppButton;
            Button continueToAppButton = ViewBindings.findChildViewById(rootView, id);
            if (continueToAppButton == null) {
                break missingId;
            }

            id = R.id.logOutButton;
            Button logOutButton = ViewBindings.findChildViewById(rootView, id);
            if (logOutButton == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            return new BannedFragmentBinding((LinearLayout) rootView, continueToAppButton, logOutButton,
                recycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
