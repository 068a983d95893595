/*
 * Binds a layout whose LinearLayout root holds two buttons, a TextView and an ActivityBar. bind
 * looks the four children up in a fixed order and stops at the first one missing, throwing with
 * its resource name. inflate inflates detached, attaches on request and then relies on bind for
 * every check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class GoodsAndServicesTaxAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final Button rejectButton;

  private GoodsAndServicesTaxAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptButton, @NonNull TextView agreement, @NonNull ActivityBar bar,
      @NonNull Button rejectButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.agreement = agreement;
    this.bar = bar;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxAgreementBinding bind(@NonNull View rootView) {
    // Lookups run acceptButton, agreement, bar, rejectButton; if agreement and bar are both
    // absent, id still holds agreement when the break jumps out, so only that name appears in the
    // exception.
    int id;
    missingId: {
      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.bar;
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new GoodsAndServicesTaxAgreementBinding((LinearLayout) rootView, acceptButton,
          agreement, bar, rejectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GoodsAndServicesTaxAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, as addView is called on it directly; the view
    // returned and bound is always the inflated root, not parent.
    View root = inflater.inflate(R.layout.goods_and_services_tax_agreement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GoodsAndServicesTaxAgreementBinding.bind(root);
  }
}
