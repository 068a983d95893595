/*
 * Binds a layout rooted at a NestedScrollView that shows a status title, subtitle and checkmark,
 * two EditText fields with their CustomTextInputLayout wrappers for account and bic, a cancel
 * Button, a government subsidies container with its text, and a taxAppLink LinearLayout. inflate
 * builds the root without attaching it, attaches it on request and calls bind. bind resolves all
 * eleven children and throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class SelfEmploymentCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * accountField and accountLayout are separate lookups rather than one being reached through the
   * other, so each view must carry its own id in the layout.
   */
  @NonNull
  public final EditText accountField;

  @NonNull
  public final CustomTextInputLayout accountLayout;

  @NonNull
  public final EditText bicField;

  @NonNull
  public final CustomTextInputLayout bicLayout;

  @NonNull
  public final Button cancelSelfEmployment;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final LinearLayout governmentSubsidiesContainer;

  @NonNull
  public final TextView governmentSubsidiesText;

  @NonNull
  public final TextView statusSubtitle;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final LinearLayout taxAppLink;

  private SelfEmploymentCompleteFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText accountField, @NonNull CustomTextInputLayout accountLayout,
      @NonNull EditText bicField, @NonNull CustomTextInputLayout bicLayout,
      @NonNull Button cancelSelfEmployment, @NonNull ImageView checkmark,
      @NonNull LinearLayout governmentSubsidiesContainer,
      @NonNull TextView governmentSubsidiesText, @NonNull TextView statusSubtitle,
      @NonNull TextView statusTitle, @NonNull LinearLayout taxAppLink) {
    this.rootView = rootView;
    this.accountField = accountField;
    this.accountLayout = accountLayout;
    this.bicField = bicField;
    this.bicLayout = bicLayout;
    this.cancelSelfEmployment = cancelSelfEmployment;
    this.checkmark = checkmark;
    this.governmentSubsidiesContainer = governmentSubsidiesContainer;
    this.governmentSubsidiesText = governmentSubsidiesText;
    this.statusSubtitle = statusSubtitle;
    this.statusTitle = statusTitle;
    this.taxAppLink = taxAppLink;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmploymentCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false a null parent is allowed; in that case no layout parameters are
    // taken from a parent.
    View root = inflater.inflate(R.layout.self_employment_complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfEmploymentCompleteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in alphabetical id order from accountField to taxAppLink. When several views are
    // absent, the message names the one that comes first alphabetically; for example, bicField is
    // reported before statusTitle.
    missingId: {
      id = R.id.accountField;
      EditText accountField = ViewBindings.findChildViewById(rootView, id);
      if (accountField == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      CustomTextInputLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.bicField;
      EditText bicField = ViewBindings.findChildViewById(rootView, id);
      if (bicField == null) {
        break missingId;
      }

      id = R.id.bicLayout;
      CustomTextInputLayout bicLayout = ViewBindings.findChildViewById(rootView, id);
      if (bicLayout == null) {
        break missingId;
      }

      id = R.id.cancelSelfEmployment;
      // Typed as the framework Button, so the view under cancelSelfEmployment must extend it.
      Button cancelSelfEmployment = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelfEmployment == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.governmentSubsidiesContainer;
      LinearLayout governmentSubsidiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (governmentSubsidiesContainer == null) {
        break missingId;
      }

      id = R.id.governmentSubsidiesText;
      TextView governmentSubsidiesText = ViewBindings.findChildViewById(rootView, id);
      if (governmentSubsidiesText == null) {
        break missingId;
      }

      id = R.id.statusSubtitle;
      TextView statusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.taxAppLink;
      LinearLayout taxAppLink = ViewBindings.findChildViewById(rootView, id);
      if (taxAppLink == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all eleven lookups succeed, so a wrong root
      // type shows up only in an otherwise complete layout.
      return new SelfEmploymentCompleteFragmentBinding((NestedScrollView) rootView, accountField,
          accountLayout, bicField, bicLayout, cancelSelfEmployment, checkmark,
          governmentSubsidiesContainer, governmentSubsidiesText, statusSubtitle, statusTitle,
          taxAppLink);
    }
    // On failure no holder is built, and none of the views found before the missing one are
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
