/*
 * Gives typed access to the check mark image and the domain and title text views under the
 * ConstraintLayout root of api_url_view_holder. inflate builds the layout and passes its root to
 * bind. bind finds each child by id and returns a binding holding all three, or throws naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Binding for {@link R.layout#api_url_view_holder api_url_view_holder.xml}
 */
public final class ApiUrlViewHolderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView checkmark;

  public final TextView domain;

  public final TextView title;

  private ApiUrlViewHolderBinding(ConstraintLayout rootView, ImageView checkmark,
      TextView domain, TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.domain = domain;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ApiUrlViewHolderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, so bind
    // receives the right view. Attaching is then done by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.api_url_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ApiUrlViewHolderBinding bind(View rootView) {
    int id;
    // id holds the id being searched at each step, so a break leaves it on the first missing view.
    // For example, if domain is absent, the message ends with the resource name of R.id.domain and
    // title is never searched.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.domain;
      TextView domain = ViewBindings.findChildViewById(rootView, R.id.domain);
      if (domain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ApiUrlViewHolderBinding((ConstraintLayout) rootView, checkmark, domain, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
