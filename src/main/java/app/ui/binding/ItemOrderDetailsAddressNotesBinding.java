/*
 * Binds the order-address notes block: a linear root containing a note container, a linkable text
 * view for the client's note and a text view for instructions. inflate produces the tree from its
 * layout resource. bind resolves the three children in declaration order and constructs the holder
 * only when all of them resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

public final class ItemOrderDetailsAddressNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clientNoteLayout;

  @NonNull
  public final LinkableTextView clientNoteView;

  @NonNull
  public final TextView invisibleMileInstructions;

  private ItemOrderDetailsAddressNotesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clientNoteLayout, @NonNull LinkableTextView clientNoteView,
      @NonNull TextView invisibleMileInstructions) {
    this.rootView = rootView;
    this.clientNoteLayout = clientNoteLayout;
    this.clientNoteView = clientNoteView;
    this.invisibleMileInstructions = invisibleMileInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsAddressNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind below expects this layout to contain all three ids; if any of them is removed, bind
    // throws.
    View root = inflater.inflate(R.layout.item_order_details_address_address_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsAddressNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.clientNoteLayout;
      LinearLayout clientNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientNoteLayout == null) {
        break missingId;
      }

      id = R.id.clientNoteView;
      // The generic lookup result is assigned as LinkableTextView. A view with this id of another
      // type therefore throws ClassCastException here instead of returning null.
      LinkableTextView clientNoteView = ViewBindings.findChildViewById(rootView, id);
      if (clientNoteView == null) {
        break missingId;
      }

      id = R.id.invisibleMileInstructions;
      TextView invisibleMileInstructions = ViewBindings.findChildViewById(rootView, id);
      if (invisibleMileInstructions == null) {
        break missingId;
      }

      return new ItemOrderDetailsAddressNotesBinding((LinearLayout) rootView, clientNoteLayout,
          clientNoteView, invisibleMileInstructions);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
