/*
 * Binds the order popup's twelve required views, from the dialog scroll container and recycler
 * list to the title, message, icons, activity labels and the positive and negative buttons.
 * inflate places the layout's views straight into the given parent and binds that parent, so the
 * binding's root is the caller's container rather than a new view. bind resolves these views by ID
 * below the root before constructing the binding, and the first ID not found ends the process with
 * a NullPointerException that names it. The constructor is private and reached after every lookup
 * succeeded, so none of the twelve looked-up views is null in a returned binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OrderPopupViewBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView acceptActivityView;

  @NonNull
  public final ScrollView dialogContainer;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final FrameLayout ratingChangeContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rejectActivityView;

  @NonNull
  public final ImageView successIconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView warningIconView;

  private OrderPopupViewBinding(@NonNull View rootView, @NonNull TextView acceptActivityView,
      @NonNull ScrollView dialogContainer, @NonNull FrameLayout infoContainer,
      @NonNull TextView messageView, @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull FrameLayout ratingChangeContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView rejectActivityView, @NonNull ImageView successIconView,
      @NonNull TextView titleView, @NonNull ImageView warningIconView) {
    this.rootView = rootView;
    this.acceptActivityView = acceptActivityView;
    this.dialogContainer = dialogContainer;
    this.infoContainer = infoContainer;
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.ratingChangeContainer = ratingChangeContainer;
    this.recyclerView = recyclerView;
    this.rejectActivityView = rejectActivityView;
    this.successIconView = successIconView;
    this.titleView = titleView;
    this.warningIconView = warningIconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because it is both where the layout's views are attached and the
    // view bound afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its return value is dropped since parent is
    // what gets bound.
    inflater.inflate(R.layout.order_popup_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderPopupViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the field order, acceptActivityView first and warningIconView last; if
    // messageView and recyclerView were both absent, the break at messageView stops the search and
    // only messageView is named.
    missingId: {
      id = R.id.acceptActivityView;
      TextView acceptActivityView = ViewBindings.findChildViewById(rootView, id);
      if (acceptActivityView == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ScrollView dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.ratingChangeContainer;
      FrameLayout ratingChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingChangeContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById is generic, so a view under this ID of another type fails with
      // ClassCastException at this assignment rather than giving null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rejectActivityView;
      TextView rejectActivityView = ViewBindings.findChildViewById(rootView, id);
      if (rejectActivityView == null) {
        break missingId;
      }

      id = R.id.successIconView;
      ImageView successIconView = ViewBindings.findChildViewById(rootView, id);
      if (successIconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.warningIconView;
      ImageView warningIconView = ViewBindings.findChildViewById(rootView, id);
      if (warningIconView == null) {
        break missingId;
      }

      return new OrderPopupViewBinding(rootView, acceptActivityView, dialogContainer, infoContainer,
          messageView, negativeButton, positiveButton, ratingChangeContainer, recyclerView,
          rejectActivityView, successIconView, titleView, warningIconView);
    }
    // getResourceName turns the remembered id into its full resource name, of the form
    // package:id/entry, so the message says which entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
