/*
 * Binds a layout whose ConstraintLayout root contains a FragmentContainerView for a map and an
 * AppCompatImageView location button. inflate builds the root without attaching it, optionally
 * adds it to parent and calls bind. bind resolves both children and throws with the name of
 * whichever is absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderBatchDetailsMapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView mapFragment;

  @NonNull
  public final AppCompatImageView myLocationButton;

  private OrderBatchDetailsMapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mapFragment,
      @NonNull AppCompatImageView myLocationButton) {
    this.rootView = rootView;
    this.mapFragment = mapFragment;
    this.myLocationButton = myLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBatchDetailsMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_batch_details_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderBatchDetailsMapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mapFragment;
      // Binding only obtains the container view. It does not create or look up any fragment that
      // the container hosts.
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      id = R.id.myLocationButton;
      AppCompatImageView myLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (myLocationButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups succeed.
      return new OrderBatchDetailsMapFragmentBinding((ConstraintLayout) rootView, mapFragment,
          myLocationButton);
    }
    // If mapFragment is absent, id is still R.id.mapFragment and myLocationButton is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
