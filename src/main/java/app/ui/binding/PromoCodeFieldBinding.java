package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class PromoCodeFieldBinding implements ViewBinding {
    public final TextView promoCodeDescription;
    public final EditText promoCodeField;
    public final ProgressBar promoCodeVerificationProgress;
    public final TextView promoCodeVerificationStatus;
    private final ConstraintLayout rootView;

    /**
     * The argument order here must match the call in bind. The two TextViews could be swapped
     * without a compile error.
     */
    private PromoCodeFieldBinding(ConstraintLayout constraintLayout, TextView textView, EditText editText, ProgressBar progressBar, TextView textView2) {
        this.rootView = constraintLayout;
        this.promoCodeDescription = textView;
        this.promoCodeField = editText;
        this.promoCodeVerificationProgress = progressBar;
        this.promoCodeVerificationStatus = textView2;
    }

    /**
     * Four required children are checked in order, and id is set before each lookup. If only
     * promoCodeVerificationStatus is missing, the message names it.
     */
    public static PromoCodeFieldBinding bind(View view) {
        int id = R.id.promoCodeDescription;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.promoCodeField;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
            if (editText != null) {
                id = R.id.promoCodeVerificationProgress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.promoCodeVerificationStatus;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The root must be a ConstraintLayout. The cast runs only after all four
                        // children are found.
                        return new PromoCodeFieldBinding((ConstraintLayout) view, textView, editText, progressBar, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PromoCodeFieldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached so bind receives the new root. It is added to viewGroup only on
        // request, and then viewGroup must be non-null.
        View viewInflate = layoutInflater.inflate(R.layout.registration_promo_code_field_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
