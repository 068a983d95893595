/*
 * Binds the check-in phone-edit layout, a LinearLayout holding an ActivityBar, an EditText and a
 * Button, to typed fields. inflate creates the views without attaching them, optionally adds them
 * to parent, then calls bind. bind looks up each required child by id in a fixed order and either
 * returns a fully populated binding or throws. The fields are final and set once, so a binding
 * always reflects the single view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

/**
 * A view binding for the {@link my.delivery.R.layout#fragment_check_in_delayed_edit_phone}
 * view.
 */
public final class CheckInDelayedEditPhoneFragmentBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final LinearLayout root;

    /**
     * A view bound to the {@code bar} id.
     */
    public final ActivityBar activityBar;
    /**
     * A view bound to the {@code phoneEditText} id.
     */
    public final EditText phoneEditText;
    /**
     * A view bound to the {@code savePhoneButton} id.
     */
    public final Button savePhoneButton;

    private CheckInDelayedEditPhoneFragmentBinding(LinearLayout root,
                                                   ActivityBar activityBar,
                                                   EditText phoneEditText,
                                                   Button savePhoneButton) {
        this.root = root;
        this.activityBar = activityBar;
        this.phoneEditText = phoneEditText;
        this.savePhoneButton = savePhoneButton;
    }

    public static CheckInDelayedEditPhoneFragmentBinding bind(View root) {
        int id;
        missingId:
        {
            // id is reassigned before each lookup so that, when a lookup returns null, it still
            // names the view that was missing; the nested ifs stop at the first absent child. The
            // ActivityBar is found under R.id.bar and stored as activityBar.
            id = R.id.bar;
            com.zenberel.delivery.ui.ActivityBar activityBar = ViewBindings.findChildViewById(root, id);
            if (activityBar != null) {
                id = R.id.phoneEditText;
                android.widget.EditText phoneEditText = ViewBindings.findChildViewById(root, id);
                if (phoneEditText != null) {
                    id = R.id.savePhoneButton;
                    android.widget.Button savePhoneButton = ViewBindings.findChildViewById(root, id);
                    if (savePhoneButton != null) {
                        return new CheckInDelayedEditPhoneFragmentBinding((android.widget.LinearLayout) root, activityBar, phoneEditText, savePhoneButton);
                    }
                }
            }
            break missingId;
        }
        // Reached only after a missing child; for example, with no savePhoneButton, id holds
        // R.id.savePhoneButton and its full resource name goes into the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CheckInDelayedEditPhoneFragmentBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent,
                                                                 boolean attachToParent) {
        // Passing parent with false keeps the layout params from parent while leaving attachment
        // to attachToParent; with attachToParent true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.fragment_check_in_delayed_edit_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
