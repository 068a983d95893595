/*
 * Binds the government_subsidy_view_holder layout, which has a check box and a title under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks checkbox and then
 * title, and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class GovernmentSubsidyBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Always the same object as the root, because bind fills it from rootView and not from an id
   * lookup.
   */
  public final LinearLayout container;

  public final CheckBox checkbox;

  public final TextView title;

  private GovernmentSubsidyBinding(LinearLayout rootView,
      LinearLayout container, CheckBox checkbox, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static GovernmentSubsidyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.government_subsidy_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GovernmentSubsidyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot cause the missing-view error. It only needs
      // the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GovernmentSubsidyBinding((LinearLayout) rootView, container, checkbox, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
