/*
 * Gives typed access to the description and title text views under the LinearLayout root of
 * timeslots_tag_info_item_tag_info. inflate builds the layout and passes the root to bind. bind
 * finds both views by id, description first, and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Binding for
 * {@link R.layout#timeslots_tag_info_item_tag_info timeslots_tag_info_item_tag_info.xml}
 */
public final class TimeslotsTagInfoItemTagInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView description;

  public final TextView title;

  private TimeslotsTagInfoItemTagInfoBinding(LinearLayout rootView, TextView description, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TimeslotsTagInfoItemTagInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's own root for bind. addView below attaches it
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.timeslots_tag_info_item_tag_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeslotsTagInfoItemTagInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new TimeslotsTagInfoItemTagInfoBinding((LinearLayout) rootView, description, title);
    }
    // Reports the id the failed lookup left behind. If both views are missing, only description is
    // named, because the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
