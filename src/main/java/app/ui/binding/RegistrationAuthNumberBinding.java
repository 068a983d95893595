/*
 * Binds the fragment_registration_auth_number layout, a LinearLayout root holding fourteen child
 * views, among them an EditText, two image buttons, a Button with a ProgressBar, several text
 * views and LinearLayout containers, two of the texts being LinkableTextView. bind looks them up
 * in one fixed sequence, keeping the current id in a local variable so the failure path can name
 * the first one that is absent. A successful bind therefore means every public field is non-null,
 * which lets callers use them without checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

/**
 * Each public field is final and assigned once in the private constructor, so a binding instance
 * always describes the same views; new instances come only through inflate or bind.
 */
public final class RegistrationAuthNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backNavigationButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinkableTextView eulaText;

  /**
   * fakeEsiaButton, fakeEsiaButtonContainer and fakeEsiaButtonText are three separate lookups with
   * their own ids, and any one missing makes bind throw.
   */
  @NonNull
  public final LinearLayout fakeEsiaButton;

  @NonNull
  public final LinearLayout fakeEsiaButtonContainer;

  @NonNull
  public final TextView fakeEsiaButtonText;

  @NonNull
  public final ImageView helpActivityButton;

  @NonNull
  public final LinearLayout marketingSettingsContainer;

  @NonNull
  public final LinkableTextView marketingSettingsText;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final ProgressBar nextStepProgress;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView titleText;

  private RegistrationAuthNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backNavigationButton, @NonNull TextView bodyText,
      @NonNull TextView errorText, @NonNull LinkableTextView eulaText,
      @NonNull LinearLayout fakeEsiaButton, @NonNull LinearLayout fakeEsiaButtonContainer,
      @NonNull TextView fakeEsiaButtonText, @NonNull ImageView helpActivityButton,
      @NonNull LinearLayout marketingSettingsContainer,
      @NonNull LinkableTextView marketingSettingsText, @NonNull Button nextStepButton,
      @NonNull ProgressBar nextStepProgress, @NonNull EditText phoneEditText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backNavigationButton = backNavigationButton;
    this.bodyText = bodyText;
    this.errorText = errorText;
    this.eulaText = eulaText;
    this.fakeEsiaButton = fakeEsiaButton;
    this.fakeEsiaButtonContainer = fakeEsiaButtonContainer;
    this.fakeEsiaButtonText = fakeEsiaButtonText;
    this.helpActivityButton = helpActivityButton;
    this.marketingSettingsContainer = marketingSettingsContainer;
    this.marketingSettingsText = marketingSettingsText;
    this.nextStepButton = nextStepButton;
    this.nextStepProgress = nextStepProgress;
    this.phoneEditText = phoneEditText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationAuthNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's LinearLayout root rather than parent;
    // attachToParent true then adds it with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration_auth_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationAuthNumberBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it still names the lookup that failed.
    int id;
    missingId: {
      id = R.id.backNavigationButton;
      // findChildViewById walks rootView's children and their subtrees, not rootView itself, and
      // returns the first match in child order if an id occurs more than once.
      ImageView backNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (backNavigationButton == null) {
        break missingId;
      }

      // This field is named bodyText but is looked up by bodyTextView. The error message shows the
      // resource name of the id, not the field name. The same applies to errorText, eulaText,
      // marketingSettingsText, phoneEditText and titleText.
      id = R.id.bodyTextView;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.eulaTextView;
      // eulaText and marketingSettingsText are typed as LinkableTextView; a view with the id but
      // another class throws ClassCastException at the assignment instead of reaching the
      // missing-id message.
      LinkableTextView eulaText = ViewBindings.findChildViewById(rootView, id);
      if (eulaText == null) {
        break missingId;
      }

      id = R.id.fakeEsiaButton;
      LinearLayout fakeEsiaButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeEsiaButton == null) {
        break missingId;
      }

      id = R.id.fakeEsiaButtonContainer;
      LinearLayout fakeEsiaButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fakeEsiaButtonContainer == null) {
        break missingId;
      }

      id = R.id.fakeEsiaButtonText;
      TextView fakeEsiaButtonText = ViewBindings.findChildViewById(rootView, id);
      if (fakeEsiaButtonText == null) {
        break missingId;
      }

      id = R.id.helpActivityButton;
      ImageView helpActivityButton = ViewBindings.findChildViewById(rootView, id);
      if (helpActivityButton == null) {
        break missingId;
      }

      id = R.id.marketingSettingsContainer;
      LinearLayout marketingSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettingsContainer == null) {
        break missingId;
      }

      id = R.id.marketingSettingsTextView;
      LinkableTextView marketingSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettingsText == null) {
        break missingId;
      }

      id = R.id.nextStepButton;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.nextStepProgress;
      // nextStepProgress is a ProgressBar looked up separately from nextStepButton, and both must
      // be present for bind to succeed.
      ProgressBar nextStepProgress = ViewBindings.findChildViewById(rootView, id);
      if (nextStepProgress == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes only after all fourteen lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view NullPointerException.
      return new RegistrationAuthNumberBinding((LinearLayout) rootView, backNavigationButton,
          bodyText, errorText, eulaText, fakeEsiaButton, fakeEsiaButtonContainer, fakeEsiaButtonText,
          helpActivityButton, marketingSettingsContainer, marketingSettingsText, nextStepButton,
          nextStepProgress, phoneEditText, titleText);
    }
    // For example, a layout lacking only phoneEditText gets past twelve lookups, breaks with id
    // set to R.id.phoneEditText, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
