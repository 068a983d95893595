/*
 * Binds the withdrawal screen: a FrameLayout root with an amount input, cancel and withdraw
 * buttons, text views and a progress bar. inflate builds the hierarchy and passes it to bind. bind
 * looks up all eight children in order, throws on the first one absent, and otherwise fills every
 * public field through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.EditTextPlus;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class WithdrawFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * bind requires the layout to use exactly the EditTextPlus and ButtonPlus types for
     * amountEditText, cancelButton and withdrawButton, since each lookup result is cast to the
     * field type.
     */
    public final EditTextPlus amountEditText;

    public final LinearLayout buttonsContainer;

    public final ButtonPlus cancelButton;

    public final TextView description;

    public final ProgressBar progress;

    /**
     * Stored as titleView but looked up under R.id.titleTextView, the same ID the address action
     * dialog binding uses for its title.
     */
    public final TextView titleView;

    public final ButtonPlus withdrawButton;

    public final TextView withdrawCommissionNotice;

    private WithdrawFragmentBinding(FrameLayout rootView,
            EditTextPlus amountEditText, LinearLayout buttonsContainer,
            ButtonPlus cancelButton, TextView description,
            ProgressBar progress, TextView titleView,
            ButtonPlus withdrawButton, TextView withdrawCommissionNotice) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.buttonsContainer = buttonsContainer;
        this.cancelButton = cancelButton;
        this.description = description;
        this.progress = progress;
        this.titleView = titleView;
        this.withdrawButton = withdrawButton;
        this.withdrawCommissionNotice = withdrawCommissionNotice;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WithdrawFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached afterwards with addView when requested; a
        // null parent is acceptable only when attachToParent is false.
        View root = inflater.inflate(R.layout.withdraw_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WithdrawFragmentBinding bind(View rootView) {
        // Lookup order is amountEditText, buttonsContainer, cancelButton, description, progress,
        // titleTextView, withdrawButton, withdrawCommissionNotice. For example, if progress is the
        // first absent view, id equals R.id.progress when the nested checks fall through, and the
        // last three are never searched.
        int id = R.id.amountEditText;
        EditTextPlus amountEditText = ViewBindings.findChildViewById(rootView, R.id.amountEditText);
        if (amountEditText != null) {
            id = R.id.buttonsContainer;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, R.id.buttonsContainer);
            if (buttonsContainer != null) {
                id = R.id.cancelButton;
                ButtonPlus cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
                if (cancelButton != null) {
                    id = R.id.description;
                    TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
                    if (description != null) {
                        id = R.id.progress;
                        ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
                        if (progress != null) {
                            id = R.id.titleTextView;
                            TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
                            if (titleView != null) {
                                id = R.id.withdrawButton;
                                ButtonPlus withdrawButton = ViewBindings.findChildViewById(rootView, R.id.withdrawButton);
                                if (withdrawButton != null) {
                                    id = R.id.withdrawCommissionNotice;
                                    TextView withdrawCommissionNotice = ViewBindings.findChildViewById(rootView, R.id.withdrawCommissionNotice);
                                    if (withdrawCommissionNotice != null) {
                                        // Reached only with all eight children non-null; the root
                                        // must be a FrameLayout or the cast throws
                                        // ClassCastException.
                                        return new WithdrawFragmentBinding((FrameLayout) rootView,
                                                amountEditText, buttonsContainer, cancelButton, description, progress,
                                                titleView, withdrawButton, withdrawCommissionNotice);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup converges here, and the message joins a fixed prefix with the
        // resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
