/*
 * Binds the balance_type_button layout, whose root is itself a Button, so the binding holds that
 * one view twice: once as the private root returned by getRoot and once as the public button
 * field. inflate builds the view detached from parent, adds it only on request, and then hands it
 * to bind, which checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#balance_type_button}
 * view.
 */
public final class BalanceTypeButtonBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final Button root;

    /**
     * A view with no specific accompanying {@code id}.
     */
    public final Button button;

    private BalanceTypeButtonBinding(Button root,
                                     Button button) {
        this.root = root;
        this.button = button;
    }

    public static BalanceTypeButtonBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is needed here, so a root that is not a Button fails at this cast with
        // ClassCastException rather than with the NullPointerException above.
        android.widget.Button button = (android.widget.Button) root;
        return new BalanceTypeButtonBinding((Button) root, button);
    }

    public static BalanceTypeButtonBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.balance_type_button, parent, false);
        if (attachToParent) {
            // addView on a null parent fails, so attachToParent true needs a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public Button getRoot() {
        return root;
    }
}
