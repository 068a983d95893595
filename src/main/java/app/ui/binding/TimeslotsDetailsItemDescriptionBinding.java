/*
 * Binds a LinearLayout that holds a TextView with id main. bind searches below the root for that
 * one view and throws with its resource name when it is absent. inflate creates the layout
 * detached, attaches it to parent on request, then passes the new root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotsDetailsItemDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView main;

  private TimeslotsDetailsItemDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsDetailsItemDescriptionBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so a failure always reports the main id.
    int id;
    missingId: {
      id = R.id.main;
      TextView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Reached once main is found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new TimeslotsDetailsItemDescriptionBinding((LinearLayout) rootView, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TimeslotsDetailsItemDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout, which is what bind needs;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.timeslots_details_item_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TimeslotsDetailsItemDescriptionBinding.bind(root);
  }
}
