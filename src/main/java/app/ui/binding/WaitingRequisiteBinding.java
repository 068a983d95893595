/*
 * inflate creates the tree from its layout and passes the root to bind. bind finds the one switch
 * by ID, casts the root, and wraps both in a binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the single requisiteSwitcher of waiting_page_boolean_requisite_fragment. The layout root must be a
 * LinearLayout.
 */
public final class WaitingRequisiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view with this ID but of another type throws ClassCastException in bind rather than being
   * reported as missing.
   */
  @NonNull
  public final SwitchCompat requisiteSwitcher;

  private WaitingRequisiteBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat requisiteSwitcher) {
    this.rootView = rootView;
    this.requisiteSwitcher = requisiteSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingRequisiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params. A true attachToParent adds the
    // view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.waiting_page_boolean_requisite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * requisiteSwitcher is required. If it is missing, the exception names its ID.
   */
  @NonNull
  public static WaitingRequisiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.requisiteSwitcher;
      SwitchCompat requisiteSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (requisiteSwitcher == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the switch is found, so a wrong root type surfaces
      // as ClassCastException, not as a missing-ID message.
      return new WaitingRequisiteBinding((LinearLayout) rootView, requisiteSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
