/*
 * Binds the registration_v2_transport_type_fragment layout, whose root is itself a RadioGroup, to
 * a binding where root and radioGroup refer to that same view. inflate builds it without
 * attaching, adds it to parent only when asked, and hands it to bind, which does no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#registration_v2_transport_type_fragment}
 * view.
 */
public final class RegistrationV2TransportTypeFragmentBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final RadioGroup root;

    /**
     * A view with no specific accompanying {@code id}.
     */
    public final RadioGroup radioGroup;

    private RegistrationV2TransportTypeFragmentBinding(RadioGroup root,
                                                       RadioGroup radioGroup) {
        this.root = root;
        this.radioGroup = radioGroup;
    }

    public static RegistrationV2TransportTypeFragmentBinding bind(View root) {
        // With no children to find, the only explicit check is for a null root, which throws with
        // the message rootView.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // Any root other than a RadioGroup fails at this cast with ClassCastException.
        android.widget.RadioGroup radioGroup = (android.widget.RadioGroup) root;
        return new RegistrationV2TransportTypeFragmentBinding((RadioGroup) root, radioGroup);
    }

    public static RegistrationV2TransportTypeFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.registration_v2_transport_type_fragment, parent,
                false);
        // Calling addView here means a null parent with attachToParent true throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RadioGroup getRoot() {
        return root;
    }
}
