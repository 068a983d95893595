/*
 * Binds a FrameLayout root holding a CustomTextInputLayout and a TextInputEditText. inflate builds
 * the view without attaching it through the inflater, optionally adds it to the parent, then calls
 * bind. bind resolves both children by ID. It throws a NullPointerException naming whichever is
 * missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import my.delivery.R;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

public final class GoodsTaxRequisiteTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText textInput;

  private GoodsTaxRequisiteTextBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextInputLayout inputLayout, @NonNull TextInputEditText textInput) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsTaxRequisiteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, not the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_item_requisite_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsTaxRequisiteTextBinding bind(@NonNull View rootView) {
    int id;
    // The input layout is checked before the edit text, so when both are missing the message names
    // the input layout ID.
    missingId: {
      id = R.id.customTextInputLayout;
      CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // Casting requires a FrameLayout root; another root type throws ClassCastException.
      return new GoodsTaxRequisiteTextBinding((FrameLayout) rootView, inputLayout, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
