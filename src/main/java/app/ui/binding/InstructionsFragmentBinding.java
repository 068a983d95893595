/*
 * Binds the instructions layout, a ShadowFrameLayout root holding one SupportWebView, to typed
 * fields. inflate builds the tree detached from parent, attaches it when asked, and delegates to
 * bind, which requires the webView child and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.ShadowFrameLayout;
import ru.mibetec.base.ui.views.SupportWebView;

/**
 * A view binding for the {@link my.delivery.R.layout#instructions_fragment}
 * view.
 */
public final class InstructionsFragmentBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final ShadowFrameLayout root;

    /**
     * A view bound to the {@code webView} id.
     */
    public final SupportWebView webView;

    private InstructionsFragmentBinding(ShadowFrameLayout root,
                                        SupportWebView webView) {
        this.root = root;
        this.webView = webView;
    }

    public static InstructionsFragmentBinding bind(View root) {
        int id;
        missingId:
        {
            // There is only one required child, so on a null lookup control falls out of the
            // labeled block with id still set to R.id.webView.
            id = R.id.webView;
            ru.mibetec.base.ui.views.SupportWebView webView = ViewBindings.findChildViewById(root, id);
            if (webView != null) {
                // The root cast assumes the layout's top element is a ShadowFrameLayout; any other
                // root throws ClassCastException.
                return new InstructionsFragmentBinding((ru.mibetec.base.ui.views.ShadowFrameLayout) root, webView);
            }
        }
        // The id's resource name makes the exception say which view the layout lacks.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static InstructionsFragmentBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.instructions_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ShadowFrameLayout getRoot() {
        return root;
    }
}
