/*
 * Binds the select_vehicle_confirm_fragment layout to typed fields. The layout is a LinearLayout
 * with a back button, a title, a generic vehicle item, model, tonnage and volume inputs with their
 * input layouts, an alternative-transport section and an action button. inflate creates the tree
 * detached, optionally attaches it, and calls bind, which checks twelve children in a fixed order
 * and stops at the first one absent. One child, vehicleGenericTypeItem, is found as a plain View
 * and handed to HintImageNameViewBinding.bind, so this binding nests a second binding rather than
 * holding a single view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberel.utils.SuffixEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

/**
 * A view binding for the {@link R.layout#select_vehicle_confirm_fragment}
 * view.
 */
public final class SelectVehicleConfirmFragmentBinding implements ViewBinding {

    /**
     * The root view on which the binding is created.
     */
    private final LinearLayout root;

    /**
     * A view bound to the {@code action} id.
     */
    public final Button action;
    /**
     * A view bound to the {@code anotherTransportView} id.
     */
    public final LinearLayout anotherTransportView;
    /**
     * A view bound to the {@code backNavigationButton} id.
     */
    public final ImageView backNavigationButton;
    /**
     * A view bound to the {@code model} id.
     */
    public final SuffixEditText model;
    /**
     * A view bound to the {@code modelInputLayout} id.
     */
    public final CustomTextInputLayout modelInputLayout;
    /**
     * A view bound to the {@code title} id.
     */
    public final TextView title;
    /**
     * A view bound to the {@code tonnage} id.
     */
    public final SuffixEditText tonnage;
    /**
     * A view bound to the {@code tonnageInputLayout} id.
     */
    public final CustomTextInputLayout tonnageInputLayout;
    /**
     * A view bound to the {@code vehicleAnotherTypeDesc} id.
     */
    public final TextView vehicleAnotherTypeDesc;
    /**
     * A view bound to the {@code vehicleGenericTypeItem} id.
     */
    public final HintImageNameViewBinding vehicleGenericTypeItem;
    /**
     * A view bound to the {@code volume} id.
     */
    public final SuffixEditText volume;
    /**
     * A view bound to the {@code volumeInputLayout} id.
     */
    public final CustomTextInputLayout volumeInputLayout;

    /**
     * Takes every child in the same id order that bind looks them up; it is reached only through
     * bind, where every view argument except the nested binding has been null-checked before the
     * call.
     */
    private SelectVehicleConfirmFragmentBinding(LinearLayout root,
                                                Button action,
                                                LinearLayout anotherTransportView,
                                                ImageView backNavigationButton,
                                                SuffixEditText model,
                                                CustomTextInputLayout modelInputLayout,
                                                TextView title,
                                                SuffixEditText tonnage,
                                                CustomTextInputLayout tonnageInputLayout,
                                                TextView vehicleAnotherTypeDesc,
                                                HintImageNameViewBinding vehicleGenericTypeItem,
                                                SuffixEditText volume,
                                                CustomTextInputLayout volumeInputLayout) {
        // The fields are final and assigned once, so the binding always points at the one view
        // tree it was built from.
        this.root = root;
        this.action = action;
        this.anotherTransportView = anotherTransportView;
        this.backNavigationButton = backNavigationButton;
        this.model = model;
        this.modelInputLayout = modelInputLayout;
        this.title = title;
        this.tonnage = tonnage;
        this.tonnageInputLayout = tonnageInputLayout;
        this.vehicleAnotherTypeDesc = vehicleAnotherTypeDesc;
        this.vehicleGenericTypeItem = vehicleGenericTypeItem;
        this.volume = volume;
        this.volumeInputLayout = volumeInputLayout;
    }

    public static SelectVehicleConfirmFragmentBinding bind(View root) {
        int id;
        missingId:
        {
            // id is overwritten before each lookup so that, whichever lookup returns null, the
            // code after the labeled block reports that id; for example, if title is absent,
            // action through modelInputLayout have been found, id is R.id.title, and tonnage
            // onward are never searched.
            id = R.id.action;
            android.widget.Button action = ViewBindings.findChildViewById(root, id);
            if (action != null) {
                id = R.id.anotherTransportView;
                android.widget.LinearLayout anotherTransportView = ViewBindings.findChildViewById(root, id);
                if (anotherTransportView != null) {
                    id = R.id.backNavigationButton;
                    android.widget.ImageView backNavigationButton = ViewBindings.findChildViewById(root, id);
                    if (backNavigationButton != null) {
                        id = R.id.model;
                        com.zenberel.utils.SuffixEditText model = ViewBindings.findChildViewById(root, id);
                        if (model != null) {
                            id = R.id.modelInputLayout;
                            ru.mibetec.base.ui.views.CustomTextInputLayout modelInputLayout = ViewBindings.findChildViewById(root, id);
                            if (modelInputLayout != null) {
                                id = R.id.title;
                                android.widget.TextView title = ViewBindings.findChildViewById(root, id);
                                if (title != null) {
                                    id = R.id.tonnage;
                                    com.zenberel.utils.SuffixEditText tonnage = ViewBindings.findChildViewById(root, id);
                                    if (tonnage != null) {
                                        id = R.id.tonnageInputLayout;
                                        ru.mibetec.base.ui.views.CustomTextInputLayout tonnageInputLayout = ViewBindings.findChildViewById(root, id);
                                        if (tonnageInputLayout != null) {
                                            id = R.id.vehicleAnotherTypeDesc;
                                            android.widget.TextView vehicleAnotherTypeDesc = ViewBindings.findChildViewById(root, id);
                                            if (vehicleAnotherTypeDesc != null) {
                                                id = R.id.vehicleGenericTypeItem;
                                                // Found as a plain View rather than a typed one,
                                                // because its children are bound by
                                                // HintImageNameViewBinding instead of by this class.
                                                View _vehicleGenericTypeItem = ViewBindings.findChildViewById(root, id);
                                                // Unlike the other lookups, this one exits through
                                                // an early break instead of a nested if, so the
                                                // lookups after it sit at the same depth; id is left
                                                // as R.id.vehicleGenericTypeItem when it leaves.
                                                if (_vehicleGenericTypeItem == null) {
                                                    break missingId;
                                                }
                                                // Any exception from HintImageNameViewBinding.bind
                                                // propagates from here; the call runs before volume
                                                // and volumeInputLayout are searched, so their
                                                // absence is reported only if the nested bind
                                                // succeeds.
                                                HintImageNameViewBinding vehicleGenericTypeItem = HintImageNameViewBinding.bind(_vehicleGenericTypeItem);
                                                // The chain resumes after the nested binding; volume
                                                // and then volumeInputLayout are the last two
                                                // required children.
                                                id = R.id.volume;
                                                com.zenberel.utils.SuffixEditText volume = ViewBindings.findChildViewById(root, id);
                                                if (volume != null) {
                                                    id = R.id.volumeInputLayout;
                                                    ru.mibetec.base.ui.views.CustomTextInputLayout volumeInputLayout = ViewBindings.findChildViewById(root, id);
                                                    if (volumeInputLayout != null) {
                                                        // The root cast runs only after all twelve lookups
                                                        // succeed, so a missing child is reported before a
                                                        // root of the wrong type would throw
                                                        // ClassCastException.
                                                        return new SelectVehicleConfirmFragmentBinding((android.widget.LinearLayout) root, action, anotherTransportView, backNavigationButton, model, modelInputLayout, title, tonnage, tonnageInputLayout, vehicleAnotherTypeDesc, vehicleGenericTypeItem, volume, volumeInputLayout);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every non-returning path of the nested ifs ends here with id on the failed lookup.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, so the message reads
        // as the missing view's name rather than a number.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SelectVehicleConfirmFragmentBinding inflate(LayoutInflater inflater,
                                                              ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflating with parent but false keeps parent's layout params without attaching; addView
        // below attaches only when asked, and with attachToParent true a null parent fails there.
        View root = inflater.inflate(R.layout.select_vehicle_confirm_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast from its argument.
        return root;
    }
}
