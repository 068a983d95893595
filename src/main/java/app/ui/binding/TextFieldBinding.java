/*
 * Wraps the text field layout, which is inflated straight into a given parent. Unlike detached
 * inflation, the parent becomes the binding's root and the layout's views are found beneath it.
 * bind requires editText and then icon, and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.text_field.
 */
public final class TextFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  private TextFieldBinding(@NonNull View rootView, @NonNull EditText editText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.editText = editText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // There is no inflate without a parent, since the parent is the root the binding keeps.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its return value is not needed
    // and parent itself is passed to bind.
    inflater.inflate(R.layout.text_field, parent);
    return bind(parent);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new TextFieldBinding(rootView, editText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
