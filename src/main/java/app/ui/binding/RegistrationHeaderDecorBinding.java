/*
 * Binds a header decoration whose layout is inflated straight into a caller-supplied parent, so
 * the parent itself serves as the root. inflate adds the layout's views to parent and then binds
 * parent, looking up a delimiter View and a title TextView among its descendants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationHeaderDecorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View delimiter;

  @NonNull
  public final TextView title;

  private RegistrationHeaderDecorBinding(@NonNull View rootView, @NonNull View delimiter,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.delimiter = delimiter;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationHeaderDecorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. This binding offers no
    // detached form, so a parent is required.
    inflater.inflate(R.layout.registration_header_decor_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RegistrationHeaderDecorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field delimiter is read from the ID spelled delimeter, and a missing view is reported
      // under that spelling.
      id = R.id.delimeter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RegistrationHeaderDecorBinding(rootView, delimiter, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
