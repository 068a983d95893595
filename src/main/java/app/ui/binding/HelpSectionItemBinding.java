/*
 * Holds the expand-arrow ImageView and name TextView of a LinearLayout root. inflate produces the
 * view tree and bind resolves both children by id, throwing if either is absent, so a constructed
 * instance always carries both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.help_section_item.
 */
public final class HelpSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandArrowView;

  @NonNull
  public final TextView nameView;

  private HelpSectionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView expandArrowView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.expandArrowView = expandArrowView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only informs layout params here; adding to it is a separate step, so the method still
    // returns a binding of the layout root.
    View root = inflater.inflate(R.layout.help_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // The arrow is checked before the name, so if both are missing the message names the arrow's
    // id.
    missingId: {
      id = R.id.expandArrowView;
      ImageView expandArrowView = ViewBindings.findChildViewById(rootView, id);
      if (expandArrowView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new HelpSectionItemBinding((LinearLayout) rootView, expandArrowView, nameView);
    }
    // Converts the id held when the block was left into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
