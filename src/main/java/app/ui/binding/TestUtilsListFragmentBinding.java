/*
 * Binds the test_utils_list_fragment layout, a ConstraintLayout with an ActivityBar and a
 * RecyclerView, to typed fields. inflate builds the tree without attaching it, adds it to parent
 * when attachToParent is true, and passes the root to bind. bind finds activityBar and then
 * recyclerView, and returns a binding only when both exist, otherwise throwing with the missing
 * view's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#test_utils_list_fragment}
 * view.
 */
public final class TestUtilsListFragmentBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final ConstraintLayout root;

    /**
     * A view bound to the {@code activityBar} id.
     */
    public final ActivityBar activityBar;
    /**
     * A view bound to the {@code recyclerView} id.
     */
    public final RecyclerView recyclerView;

    private TestUtilsListFragmentBinding(ConstraintLayout root,
                                         ActivityBar activityBar,
                                         RecyclerView recyclerView) {
        this.root = root;
        this.activityBar = activityBar;
        this.recyclerView = recyclerView;
    }

    public static TestUtilsListFragmentBinding bind(View root) {
        int id;
        missingId:
        {
            // activityBar is looked up first; if it is null, id stays R.id.activityBar and
            // recyclerView is never searched.
            id = R.id.activityBar;
            com.zenberel.delivery.ui.ActivityBar activityBar = ViewBindings.findChildViewById(root, id);
            if (activityBar != null) {
                id = R.id.recyclerView;
                androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                if (recyclerView != null) {
                    // Both children were found, so only a root that is not a ConstraintLayout can
                    // still fail, with ClassCastException from this cast.
                    return new TestUtilsListFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) root, activityBar, recyclerView);
                }
            }
            break missingId;
        }
        // Reached only through the break; for example, a layout with an activityBar but no
        // recyclerView leaves id as R.id.recyclerView, and that name appears in the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static TestUtilsListFragmentBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed only for layout params; attachment happens below through addView,
        // which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.test_utils_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
