/*
 * Binds the bank card settings screen: a BaseLinearLayout root holding add and delete buttons, two
 * text views for the card's description and number, and a notice. bind resolves the five children
 * by id. It then takes the root itself as rootLayout, so getRoot and rootLayout return the same
 * object. inflate is the usual entry point and feeds its freshly inflated root into bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenberel.utils.ButtonPlus;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class ProfileSettingsBankCardFragmentBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final ButtonPlus addCardButton;

  @NonNull
  public final TextView bankCardDescriptionView;

  @NonNull
  public final TextView bankCardNumberView;

  @NonNull
  public final ButtonPlus deleteCardButton;

  @NonNull
  public final TextView notice;

  @NonNull
  public final BaseLinearLayout rootLayout;

  private ProfileSettingsBankCardFragmentBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ButtonPlus addCardButton, @NonNull TextView bankCardDescriptionView,
      @NonNull TextView bankCardNumberView, @NonNull ButtonPlus deleteCardButton,
      @NonNull TextView notice, @NonNull BaseLinearLayout rootLayout) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
    this.bankCardDescriptionView = bankCardDescriptionView;
    this.bankCardNumberView = bankCardNumberView;
    this.deleteCardButton = deleteCardButton;
    this.notice = notice;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsBankCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent here affects only the root's layout params. inflate does not attach the view tree
    // to it.
    View root = inflater.inflate(R.layout.profile_settings_bank_card_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsBankCardFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // Lookups run in field order: addCardButton, bankCardDescriptionView, bankCardNumberView,
      // deleteCardButton, notice. The first missing one is the one reported.
      id = R.id.addCardButton;
      ButtonPlus addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.bankCardDescriptionView;
      TextView bankCardDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardDescriptionView == null) {
        break missingId;
      }

      id = R.id.bankCardNumberView;
      TextView bankCardNumberView = ViewBindings.findChildViewById(rootView, id);
      if (bankCardNumberView == null) {
        break missingId;
      }

      id = R.id.deleteCardButton;
      ButtonPlus deleteCardButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardButton == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // findChildViewById only searches the descendants of rootView, so the root cannot be found
      // by lookup and is cast directly instead. A root of another type throws ClassCastException
      // here.
      BaseLinearLayout rootLayout = (BaseLinearLayout) rootView;

      // rootView and rootLayout are the same reference, cast twice, so both fields point at one
      // view.
      return new ProfileSettingsBankCardFragmentBinding((BaseLinearLayout) rootView, addCardButton,
          bankCardDescriptionView, bankCardNumberView, deleteCardButton, notice, rootLayout);
    }
    // This line is reachable only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
