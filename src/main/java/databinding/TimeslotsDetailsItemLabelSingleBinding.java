/*
 * Binds the single-label row of the timeslot details: a LinearLayout holding an icon and a main
 * text view. Callers either inflate it, optionally attaching it to parent, or pass an existing
 * view straight to bind. Both paths end in bind, which finds the icon and then the text by id.
 */
package databinding;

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
 * Holds the views of R.layout.timeslots_details_item_label_single.
 */
public final class TimeslotsDetailsItemLabelSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView main;

  /**
   * Private, so bind is the only caller and an instance always holds both views.
   */
  private TimeslotsDetailsItemLabelSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView main) {
    this.rootView = rootView;
    this.icon = icon;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsDetailsItemLabelSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeslotsDetailsItemLabelSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_details_item_label_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsDetailsItemLabelSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so the error after the block names the view that failed.
      // The icon is checked first.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main;
      TextView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      return new TimeslotsDetailsItemLabelSingleBinding((LinearLayout) rootView, icon, main);
    }
    // getResourceName turns the int id into its full resource name for the message. It throws
    // Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
