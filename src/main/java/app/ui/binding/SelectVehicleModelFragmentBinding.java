/*
 * Binds the select_vehicle_model_fragment layout under a LinearLayout root: a back button, an
 * error view, a progress view, a list, and two labels named title and titleView. inflate creates
 * the tree and passes it to bind. bind finds six children in a fixed order and builds the binding
 * only if all exist. The first absent child stops the lookup with a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.ErrorView;
import ru.mibetec.base.ui.views.ProgressView;

public final class SelectVehicleModelFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backNavigationButton;

  public final ErrorView errorView;

  public final ProgressView progressView;

  public final RecyclerView recyclerView;

  /**
   * Distinct from titleView below; each is bound from its own id, R.id.title and R.id.titleView.
   */
  public final TextView title;

  public final TextView titleView;

  /**
   * Only bind reaches this, after every lookup has returned a view, so all six fields are
   * non-null.
   */
  private SelectVehicleModelFragmentBinding(LinearLayout rootView, ImageView backNavigationButton,
      ErrorView errorView, ProgressView progressView, RecyclerView recyclerView, TextView title,
      TextView titleView) {
    this.rootView = rootView;
    this.backNavigationButton = backNavigationButton;
    this.errorView = errorView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SelectVehicleModelFragmentBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // The sequence is backNavigationButton, errorView, progressView, recyclerView, title,
    // titleView. For example, if errorView and title are both absent, the message names errorView.
    missingId: {
      id = R.id.backNavigationButton;
      ImageView backNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (backNavigationButton == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All lookups finish before the root is cast, so a root that is not a LinearLayout yields
      // ClassCastException only after every child was found.
      return new SelectVehicleModelFragmentBinding((LinearLayout) rootView, backNavigationButton,
          errorView, progressView, recyclerView, title, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SelectVehicleModelFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching; attaching happens only when requested and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.select_vehicle_model_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
