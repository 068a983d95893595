/*
 * Binds the registration_v2_gst_compliance_field_fragment layout under a FrameLayout root: a plain
 * view exposed as required, an AppCompatCheckBox exposed as switcher, and a title. bind checks
 * them in that order and builds the holder only once every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class GstComplianceFieldBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Held as a bare View, so only View methods such as visibility are available without a cast.
   */
  public final View required;

  public final AppCompatCheckBox switcher;

  public final TextView title;

  private GstComplianceFieldBinding(FrameLayout rootView, View required,
      AppCompatCheckBox switcher, TextView title) {
    this.rootView = rootView;
    this.required = required;
    this.switcher = switcher;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static GstComplianceFieldBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_gst_compliance_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GstComplianceFieldBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.required;
      View required = ViewBindings.findChildViewById(rootView, id);
      if (required == null) {
        break missingId;
      }

      id = R.id.switcher;
      // findChildViewById is generic, so its result is assigned as AppCompatCheckBox without a
      // check. A view of another type under this id would fail with a ClassCastException at this
      // assignment.
      AppCompatCheckBox switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GstComplianceFieldBinding((FrameLayout) rootView, required, switcher, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
