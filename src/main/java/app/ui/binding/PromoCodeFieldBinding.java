/*
 * Binds the promo code field layout: a ConstraintLayout root holding a description, an EditText
 * for the code, a progress bar and a status text. inflate creates it detached, attaches it only
 * when asked, and calls bind. bind requires all four children and looks them up in a fixed order.
 */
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

    private PromoCodeFieldBinding(ConstraintLayout rootView, TextView promoCodeDescription, EditText promoCodeField, ProgressBar promoCodeVerificationProgress, TextView promoCodeVerificationStatus) {
        this.rootView = rootView;
        this.promoCodeDescription = promoCodeDescription;
        this.promoCodeField = promoCodeField;
        this.promoCodeVerificationProgress = promoCodeVerificationProgress;
        this.promoCodeVerificationStatus = promoCodeVerificationStatus;
    }

    public static PromoCodeFieldBinding bind(View view) {
        // id is reassigned before every lookup so the exception names the first missing child. For
        // example, if the description and field are present but the progress bar is absent, the
        // message names promoCodeVerificationProgress and the status text is not searched.
        int id = R.id.promoCodeDescription;
        TextView promoCodeDescription = ViewBindings.findChildViewById(view, id);
        if (promoCodeDescription != null) {
            id = R.id.promoCodeField;
            EditText promoCodeField = ViewBindings.findChildViewById(view, id);
            if (promoCodeField != null) {
                id = R.id.promoCodeVerificationProgress;
                ProgressBar promoCodeVerificationProgress = ViewBindings.findChildViewById(view, id);
                if (promoCodeVerificationProgress != null) {
                    id = R.id.promoCodeVerificationStatus;
                    TextView promoCodeVerificationStatus = ViewBindings.findChildViewById(view, id);
                    if (promoCodeVerificationStatus != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found, so missing children are reported first.
                        return new PromoCodeFieldBinding((ConstraintLayout) view, promoCodeDescription, promoCodeField, promoCodeVerificationProgress, promoCodeVerificationStatus);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PromoCodeFieldBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating against the parent with false gives the root its layout params while leaving
        // attachment to the step below.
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
