/*
 * Binds the registration_field_fragment_single_choice layout, whose root is itself a RadioGroup,
 * so root and radioGroup name the same view. inflate creates the group detached, attaches it on
 * request, and passes it to bind, which needs no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * A view binding for the {@link R.layout#registration_field_fragment_single_choice}
 * view.
 */
public final class RegistrationFieldFragmentSingleChoiceBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final RadioGroup root;

    /**
     * A view with no specific accompanying {@code id}.
     */
    public final RadioGroup radioGroup;

    private RegistrationFieldFragmentSingleChoiceBinding(RadioGroup root,
                                                         RadioGroup radioGroup) {
        this.root = root;
        this.radioGroup = radioGroup;
    }

    public static RegistrationFieldFragmentSingleChoiceBinding bind(View root) {
        // There is no child to look up, so a null root is the one case checked explicitly,
        // reported under the name rootView.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RadioGroup throws ClassCastException here instead.
        android.widget.RadioGroup radioGroup = (android.widget.RadioGroup) root;
        return new RegistrationFieldFragmentSingleChoiceBinding((RadioGroup) root, radioGroup);
    }

    public static RegistrationFieldFragmentSingleChoiceBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.registration_field_fragment_single_choice, parent,
                false);
        // addView on a null parent fails, so attachToParent true needs a real parent.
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
