/*
 * Binds the registration_v2_promo_code_fragment layout, rooted in a ConstraintLayout, to five
 * required views: a CustomTextInputLayout, an EditText, a ProgressBar and two TextViews. Both
 * entry points end in bind, which resolves the ids in a fixed order. A returned binding has every
 * field set. Any absent id ends the call with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class RegistrationV2PromoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final TextView promoCodeDescription;

  @NonNull
  public final EditText promoCodeField;

  @NonNull
  public final ProgressBar promoCodeVerificationProgress;

  @NonNull
  public final TextView promoCodeVerificationStatus;

  private RegistrationV2PromoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextInputLayout inputLayout, @NonNull TextView promoCodeDescription,
      @NonNull EditText promoCodeField, @NonNull ProgressBar promoCodeVerificationProgress,
      @NonNull TextView promoCodeVerificationStatus) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.promoCodeDescription = promoCodeDescription;
    this.promoCodeField = promoCodeField;
    this.promoCodeVerificationProgress = promoCodeVerificationProgress;
    this.promoCodeVerificationStatus = promoCodeVerificationStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationV2PromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only borrows parent for layout parameters. The following
    // addView does the attaching when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.registration_v2_promo_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationV2PromoCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if inputLayout and promoCodeDescription are present but promoCodeField is
    // missing, the third lookup breaks with id set to R.id.promoCodeField. The message reports
    // that name, and the progress and status views are not searched.
    missingId: {
      id = R.id.inputLayout;
      CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.promoCodeDescription;
      TextView promoCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeDescription == null) {
        break missingId;
      }

      id = R.id.promoCodeField;
      EditText promoCodeField = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeField == null) {
        break missingId;
      }

      id = R.id.promoCodeVerificationProgress;
      ProgressBar promoCodeVerificationProgress = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeVerificationProgress == null) {
        break missingId;
      }

      id = R.id.promoCodeVerificationStatus;
      TextView promoCodeVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeVerificationStatus == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // five lookups succeeded.
      return new RegistrationV2PromoCodeBinding((ConstraintLayout) rootView, inputLayout,
          promoCodeDescription, promoCodeField, promoCodeVerificationProgress,
          promoCodeVerificationStatus);
    }
    // getResourceName runs only on this failure path, where id is always one of the five ids
    // looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
