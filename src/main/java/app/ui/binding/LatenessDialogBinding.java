/*
 * Binds the lateness dialog layout to typed fields: two warning texts and two linear layouts,
 * depart and rearrange. inflate creates the tree detached, attaches it to parent only when asked,
 * and passes it to bind. bind resolves four children by id in a fixed order and either returns a
 * complete binding or throws.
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
 * A view binding for the view `lateness_dialog_fragment.xml`.
 */
public final class LatenessDialogBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView addressWarning;

  public final LinearLayout departLayout;

  public final LinearLayout rearrangeLayout;

  public final TextView timeWarning;

  private LatenessDialogBinding(LinearLayout root, TextView addressWarning,
      LinearLayout departLayout, LinearLayout rearrangeLayout,
      TextView timeWarning) {
    this.root = root;
    this.addressWarning = addressWarning;
    this.departLayout = departLayout;
    this.rearrangeLayout = rearrangeLayout;
    this.timeWarning = timeWarning;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static LatenessDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.lateness_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run address warning, depart, rearrange, time warning; each break leaves id at the view
   * that failed. For example, with only rearrangeLinearLayout absent, the first two lookups pass,
   * id becomes R.id.rearrangeLinearLayout, and the exception message is the fixed prefix followed
   * by that id's resource name.
   */
  public static LatenessDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.addressWarningTextView;
      TextView addressWarning = ViewBindings.findChildViewById(rootView, id);
      if (addressWarning == null) {
        break missingId;
      }

      id = R.id.departLinearLayout;
      LinearLayout departLayout = ViewBindings.findChildViewById(rootView, id);
      if (departLayout == null) {
        break missingId;
      }

      id = R.id.rearrangeLinearLayout;
      LinearLayout rearrangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeLayout == null) {
        break missingId;
      }

      id = R.id.timeWarningTextView;
      TextView timeWarning = ViewBindings.findChildViewById(rootView, id);
      if (timeWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LatenessDialogBinding((LinearLayout) rootView, addressWarning, departLayout,
          rearrangeLayout, timeWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
