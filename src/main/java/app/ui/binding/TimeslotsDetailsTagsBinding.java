/*
 * Binds a timeslot details tags item: a FlexboxLayout for tags and a title text under a linear
 * layout root. inflate creates it detached, optionally adds it to parent, and passes it to bind.
 * bind resolves both children by id and, if either is missing, throws, naming the first absent
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `timeslots_details_item_tags.xml`.
 */
public final class TimeslotsDetailsTagsBinding implements ViewBinding {
  private final LinearLayout root;

  public final FlexboxLayout tags;

  public final TextView title;

  private TimeslotsDetailsTagsBinding(LinearLayout root, FlexboxLayout tags,
      TextView title) {
    this.root = root;
    this.tags = tags;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TimeslotsDetailsTagsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.timeslots_details_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeslotsDetailsTagsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // tags is checked before title, so when both are absent the message names the tags id.
      id = R.id.tags;
      FlexboxLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TimeslotsDetailsTagsBinding((LinearLayout) rootView, tags, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
