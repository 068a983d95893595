/*
 * Binds the order details map layout: a my-location image button and a fragment container under a
 * ConstraintLayout root. inflate creates the tree detached, optionally adds it to parent, and
 * hands it to bind. bind resolves both children by id and, if either is missing, throws, naming
 * the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `order_details_map_fragment.xml`.
 */
public final class OrderDetailsMapBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView myLocationButton;

  public final FragmentContainerView wrapper;

  private OrderDetailsMapBinding(ConstraintLayout root,
      AppCompatImageView myLocationButton, FragmentContainerView wrapper) {
    this.root = root;
    this.myLocationButton = myLocationButton;
    this.wrapper = wrapper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static OrderDetailsMapBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that addView below is the only place the tree joins parent.
    View root = inflater.inflate(R.layout.order_details_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * myLocationButton is checked first, so when both are missing the message names its id; the
   * final cast needs the layout root to be a ConstraintLayout or it throws ClassCastException.
   */
  public static OrderDetailsMapBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.myLocationButton;
      AppCompatImageView myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      id = R.id.wrapper;
      FragmentContainerView wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      return new OrderDetailsMapBinding((ConstraintLayout) rootView, myLocationButton, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
