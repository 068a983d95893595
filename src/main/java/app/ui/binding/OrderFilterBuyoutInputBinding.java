/*
 * Binds a ConstraintLayout root to an EditTextNonEditable, a plain View and a
 * CustomTextInputLayout, each looked up by ID. inflate creates the layout, optionally attaches it
 * and delegates to bind. bind stops at the first child it cannot find. It then throws a
 * NullPointerException with that child's resource name. The holder's fields are fixed after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.EditTextNonEditable;

import my.delivery.R;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class OrderFilterBuyoutInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextNonEditable buyoutEditText;

  /**
   * Declared as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  private OrderFilterBuyoutInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextNonEditable buyoutEditText, @NonNull View coverView,
      @NonNull CustomTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.buyoutEditText = buyoutEditText;
    this.coverView = coverView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFilterBuyoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the layout's own root for bind to cast; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.order_filter_buyout_input_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFilterBuyoutInputBinding bind(@NonNull View rootView) {
    int id;
    // Order is edit text, cover view, input layout; id is set before each lookup so the error
    // below names the first one not found.
    missingId: {
      id = R.id.buyoutEditText;
      EditTextNonEditable buyoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (buyoutEditText == null) {
        break missingId;
      }

      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new OrderFilterBuyoutInputBinding((ConstraintLayout) rootView, buyoutEditText,
          coverView, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
