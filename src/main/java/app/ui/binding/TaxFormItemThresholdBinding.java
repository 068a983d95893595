/*
 * Binds a threshold row of the goods and services tax form: a LinearLayout holding an EditText and
 * a SwitchCompat. inflate creates the row and bind finds both views. bind returns the binding, or
 * throws with the resource name of the first view that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaxFormItemThresholdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final SwitchCompat switcher;

  private TaxFormItemThresholdBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull SwitchCompat switcher) {
    this.rootView = rootView;
    this.input = input;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxFormItemThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is only given the parent's layout params here. It joins the parent on the next lines
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_item_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxFormItemThresholdBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      // input is looked up before switcher, so a row missing both is reported as missing input.
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // Fails with ClassCastException if the row's root is not a LinearLayout.
      return new TaxFormItemThresholdBinding((LinearLayout) rootView, input, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
