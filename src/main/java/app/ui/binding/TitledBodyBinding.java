/*
 * Gives typed access to a body text view, a button, an icon and a title under a LinearLayout root.
 * The class has only bind, so the caller supplies a view that already exists. bind finds the four
 * children by id in order and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TitledBodyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView body;

  public final Button button;

  public final ImageView icon;

  public final TextView title;

  private TitledBodyBinding(LinearLayout rootView, TextView body, Button button, ImageView icon,
      TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.button = button;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TitledBodyBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id on the view sought. For example, if button is absent,
    // the message names button, and icon and title are never searched.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // then throws ClassCastException.
      return new TitledBodyBinding((LinearLayout) rootView, body, button, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
