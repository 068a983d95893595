/*
 * Inflates the client item layout and exposes its contact view, expandable extension, section
 * header and the expandable root container as fields. inflate builds the tree against parent for
 * layout parameters, attaches it when asked, and hands the new root to bind. bind resolves the
 * three children by ID and casts the root, failing with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

import my.delivery.R;

public final class ClientViewHolderBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final ContactView contact;

  @NonNull
  public final ExpandableContainer container;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final SmallSectionHeaderView header;

  private ClientViewHolderBinding(@NonNull ExpandableContainer rootView,
      @NonNull ContactView contact, @NonNull ExpandableLayout extension,
      @NonNull SmallSectionHeaderView header, @NonNull ExpandableContainer container) {
    this.rootView = rootView;
    this.contact = contact;
    this.container = container;
    this.extension = extension;
    this.header = header;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent supplies layout parameters without taking the view;
    // attaching happens below, so the root passed to bind is the inflated view, not parent.
    View root = inflater.inflate(R.layout.client_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order contact, extension, header, which decides which ID is reported when
    // more than one is absent.
    missingId: {
      id = R.id.contact;
      ContactView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.header;
      SmallSectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The container is the root itself rather than a found child, so it comes from a cast; a
      // root that is not an ExpandableContainer throws ClassCastException here.
      ExpandableContainer container = (ExpandableContainer) rootView;

      return new ClientViewHolderBinding((ExpandableContainer) rootView, contact, extension, header,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
