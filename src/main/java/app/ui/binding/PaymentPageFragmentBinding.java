/*
 * Binds the payment_page_fragment layout, a ConstraintLayout holding an ActivityBar and a platform
 * WebView, to typed fields. inflate builds the tree detached, optionally adds it to parent, and
 * then calls bind. bind looks up activityBar before webView and either returns a complete binding
 * or throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#payment_page_fragment}
 * view.
 */
public final class PaymentPageFragmentBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final ConstraintLayout root;

    /**
     * A view bound to the {@code activityBar} id.
     */
    public final ActivityBar activityBar;
    /**
     * A view bound to the {@code webView} id.
     */
    public final WebView webView;

    private PaymentPageFragmentBinding(ConstraintLayout root,
                                       ActivityBar activityBar,
                                       WebView webView) {
        this.root = root;
        this.activityBar = activityBar;
        this.webView = webView;
    }

    public static PaymentPageFragmentBinding bind(View root) {
        int id;
        missingId:
        {
            // If activityBar is missing, webView is never searched and the error names
            // activityBar; only when both are found is the root cast to ConstraintLayout.
            id = R.id.activityBar;
            com.zenberel.delivery.ui.ActivityBar activityBar = ViewBindings.findChildViewById(root, id);
            if (activityBar != null) {
                id = R.id.webView;
                android.webkit.WebView webView = ViewBindings.findChildViewById(root, id);
                if (webView != null) {
                    return new PaymentPageFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) root, activityBar, webView);
                }
            }
            // Every path that does not return arrives here, leaving id on the lookup that failed.
            break missingId;
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PaymentPageFragmentBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.payment_page_fragment, parent, false);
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
