/*
 * Binds the select_vehicle_number_fragment layout: a LinearLayout root holding a title, a back
 * image, four PlainTextInputLayout fields, a delete button, two TextViews named action and
 * getCertificateButton, and a FrameLayout named progress. inflate creates the tree and passes the
 * root to bind. bind performs ten child lookups in a fixed order and builds the binding once every
 * view is present; otherwise it throws a NullPointerException naming the first missing ID. Every
 * field is final and non-null once construction succeeds, so callers need no null checks on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.PlainTextInputLayout;

public final class SelectVehicleNumberFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView action;

    public final ImageView backNavigationButton;

    public final PlainTextInputLayout brandField;

    public final PlainTextInputLayout colorField;

    public final Button deleteVehicleButton;

    /**
     * This is declared as a TextView although it is named as a button, so only TextView methods
     * are available on it without a cast.
     */
    public final TextView getCertificateButton;

    public final PlainTextInputLayout inputNumber;

    public final PlainTextInputLayout inputRegion;

    /**
     * This is a FrameLayout, not a ProgressBar, so no ProgressBar methods are available on it
     * without a cast.
     */
    public final FrameLayout progress;

    public final TextView title;

    private SelectVehicleNumberFragmentBinding(LinearLayout rootView,
        TextView action, ImageView backNavigationButton,
        PlainTextInputLayout brandField, PlainTextInputLayout colorField,
        Button deleteVehicleButton, TextView getCertificateButton,
        PlainTextInputLayout inputNumber, PlainTextInputLayout inputRegion,
        FrameLayout progress, TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.backNavigationButton = backNavigationButton;
        this.brandField = brandField;
        this.colorField = colorField;
        this.deleteVehicleButton = deleteVehicleButton;
        this.getCertificateButton = getCertificateButton;
        this.inputNumber = inputNumber;
        this.inputRegion = inputRegion;
        this.progress = progress;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SelectVehicleNumberFragmentBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attachment is decided by attachToParent
        // below.
        View root = inflater.inflate(R.layout.select_vehicle_number_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SelectVehicleNumberFragmentBinding bind(View rootView) {
        // Holds the ID of the current lookup, so the code after the labeled block can report which
        // one failed.
        int id;
        missingId: {
            id = R.id.action;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.backNavigationButton;
            ImageView backNavigationButton = ViewBindings.findChildViewById(rootView, id);
            if (backNavigationButton == null) {
                break missingId;
            }

            id = R.id.brandField;
            PlainTextInputLayout brandField = ViewBindings.findChildViewById(rootView, id);
            if (brandField == null) {
                break missingId;
            }

            id = R.id.colorField;
            PlainTextInputLayout colorField = ViewBindings.findChildViewById(rootView, id);
            if (colorField == null) {
                break missingId;
            }

            id = R.id.deleteVehicleButton;
            Button deleteVehicleButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteVehicleButton == null) {
                break missingId;
            }

            id = R.id.getCertificateButton;
            TextView getCertificateButton = ViewBindings.findChildViewById(rootView, id);
            if (getCertificateButton == null) {
                break missingId;
            }

            // inputNumber and inputRegion are both PlainTextInputLayout and are looked up
            // independently. A layout that has one without the other still fails on the absent
            // one.
            id = R.id.inputNumber;
            PlainTextInputLayout inputNumber = ViewBindings.findChildViewById(rootView, id);
            if (inputNumber == null) {
                break missingId;
            }

            id = R.id.inputRegion;
            PlainTextInputLayout inputRegion = ViewBindings.findChildViewById(rootView, id);
            if (inputRegion == null) {
                break missingId;
            }

            id = R.id.progress;
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order.
            // The root is cast to LinearLayout only after all ten lookups succeed.
            return new SelectVehicleNumberFragmentBinding((LinearLayout) rootView, action,
                backNavigationButton, brandField, colorField, deleteVehicleButton,
                getCertificateButton, inputNumber, inputRegion, progress, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
