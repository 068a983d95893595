/*
 * Binds a layout whose root is itself a TextField, with no child lookups. bind casts the root and
 * stores it twice, as rootView and as textField.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import my.delivery.R;

import ru.mibetec.base.ui.views.TextField;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class WaitingPageTextRequisiteBinding implements ViewBinding {
  @NonNull
  private final TextField rootView;

  @NonNull
  public final TextField textField;

  private WaitingPageTextRequisiteBinding(@NonNull TextField rootView,
      @NonNull TextField textField) {
    this.rootView = rootView;
    this.textField = textField;
  }

  @Override
  @NonNull
  public TextField getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingPageTextRequisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waiting_page_text_requisite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingPageTextRequisiteBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, and this check is the only failure before the
    // cast; a null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; both fields end up as the same
    // object.
    TextField textField = (TextField) rootView;

    return new WaitingPageTextRequisiteBinding((TextField) rootView, textField);
  }
}
