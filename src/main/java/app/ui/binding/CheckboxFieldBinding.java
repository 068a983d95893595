/*
 * Binds the registration checkbox-field layout. inflate builds the tree and calls bind, which
 * looks up the checkbox and its hint text view under the LinearLayout root. bind returns both in a
 * new instance, or throws naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding class for the {@code R.layout.registration_checkbox_field_fragment} layout file.
 */
public final class CheckboxFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkboxView;

  @NonNull
  public final TextView hintView;

  /**
   * Reached only from bind, once both child views are known to exist.
   */
  private CheckboxFieldBinding(@NonNull LinearLayout root, @NonNull CheckBox checkboxView,
      @NonNull TextView hintView) {
    this.root = root;
    this.checkboxView = checkboxView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckboxFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_checkbox_field_fragment, parent, false);
    // Attachment happens here rather than in the inflate call, so bind receives the layout's own
    // root instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxFieldBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the throw, with id set to the checkbox or
    // hint ID, whichever failed first.
    missingId: {
      id = R.id.checkboxView;
      CheckBox checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      return new CheckboxFieldBinding((LinearLayout) rootView, checkboxView, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
