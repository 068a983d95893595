/*
 * Binds the available-orders layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally adds it to a parent, and hands the root to bind. bind looks up
 * six child views by ID in a fixed order and creates an instance only when every one is found. The
 * first absent ID ends the search with an exception that names it. All fields are final, so an
 * instance keeps the same views for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding class for the {@code R.layout.available_orders_fragment} layout file.
 */
public final class AvailableOrdersBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to FrameLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FragmentContainerView listContainer;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final Button singleTapBookingButton;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageButton stateButton;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AvailableOrdersBinding(@NonNull FrameLayout root,
      @NonNull FragmentContainerView listContainer,
      @NonNull FragmentContainerView mapContainer, @NonNull RelativeLayout overlay,
      @NonNull Button singleTapBookingButton, @NonNull Space space,
      @NonNull ImageButton stateButton) {
    this.root = root;
    this.listContainer = listContainer;
    this.mapContainer = mapContainer;
    this.overlay = overlay;
    this.singleTapBookingButton = singleTapBookingButton;
    this.space = space;
    this.stateButton = stateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvailableOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout parameters
    // without adding the view. Attaching is done separately below.
    View root = inflater.inflate(R.layout.available_orders_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableOrdersBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the throw below, and id still holds the ID
    // being searched for. The message therefore names the first missing view in lookup order; if
    // listContainer is found but mapContainer is not, the mapContainer ID is reported.
    missingId: {
      id = R.id.listContainer;
      FragmentContainerView listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FragmentContainerView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.singleTapBookingButton;
      Button singleTapBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (singleTapBookingButton == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.stateButton;
      ImageButton stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      return new AvailableOrdersBinding((FrameLayout) rootView, listContainer, mapContainer,
          overlay, singleTapBookingButton, space, stateButton);
    }
    // Turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
