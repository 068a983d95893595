/*
 * Gives typed access to seven views under the LinearLayout root of taxi_auto_assign_fragment: a
 * nested LinearLayout, a button, three text views, a progress bar and a SwitchCompat. inflate
 * builds the layout and passes the root to bind. bind finds the views by id in a fixed order and
 * returns a binding only if all are present. Otherwise it throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Binding for {@link R.layout#taxi_auto_assign_fragment taxi_auto_assign_fragment.xml}
 */
public final class TaxiAutoAssignBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Looked up by the id R.id.autoAssingLayout, whose spelling differs from this field's name.
   * Search for that id when editing the layout.
   */
  public final LinearLayout autoAssignLayout;

  public final Button button;

  public final TextView description;

  public final TextView label;

  public final ProgressBar progress;

  public final TextView title;

  /**
   * A SwitchCompat from AppCompat. A view with this id of another class throws ClassCastException
   * in bind.
   */
  public final SwitchCompat toggle;

  private TaxiAutoAssignBinding(LinearLayout rootView, LinearLayout autoAssignLayout, Button button,
      TextView description, TextView label, ProgressBar progress, TextView title,
      SwitchCompat toggle) {
    this.rootView = rootView;
    this.autoAssignLayout = autoAssignLayout;
    this.button = button;
    this.description = description;
    this.label = label;
    this.progress = progress;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TaxiAutoAssignBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's own root for bind. addView below attaches it
    // only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.taxi_auto_assign_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TaxiAutoAssignBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.autoAssingLayout;
      LinearLayout autoAssignLayout = ViewBindings.findChildViewById(rootView, R.id.autoAssingLayout);
      if (autoAssignLayout == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, R.id.toggle);
      if (toggle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast comes last, so a missing child
      // is reported before a wrong root type.
      return new TaxiAutoAssignBinding((LinearLayout) rootView, autoAssignLayout, button,
          description, label, progress, title, toggle);
    }
    // Turns the last id tried into its resource name. For example, if toggle alone is absent, the
    // message names toggle after six successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
