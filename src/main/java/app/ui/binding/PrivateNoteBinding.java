/*
 * Binds the private_note_view_holder layout, whose root is an ExpandableContainer holding a client
 * notes TextView, an ExpandableLayout, a SmallSectionHeaderView and a divider. The root is exposed
 * twice, as getRoot and as the public container field, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

import my.delivery.R;

public final class PrivateNoteBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final TextView clientNotes;

  @NonNull
  public final ExpandableContainer container;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final SmallSectionHeaderView header;

  @NonNull
  public final View topDivider;

  private PrivateNoteBinding(@NonNull ExpandableContainer rootView, @NonNull TextView clientNotes,
      @NonNull ExpandableContainer container, @NonNull ExpandableLayout extension,
      @NonNull SmallSectionHeaderView header, @NonNull View topDivider) {
    this.rootView = rootView;
    this.clientNotes = clientNotes;
    this.container = container;
    this.extension = extension;
    this.header = header;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, the ExpandableContainer that bind
    // casts; addView then attaches it only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.private_note_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clientNotes;
      TextView clientNotes = ViewBindings.findChildViewById(rootView, id);
      if (clientNotes == null) {
        break missingId;
      }

      // container is the root itself rather than a lookup, because findChildViewById searches only
      // below rootView; the cast sits after the clientNotes check, so a missing clientNotes is
      // reported before a wrong root type throws ClassCastException.
      ExpandableContainer container = (ExpandableContainer) rootView;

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

      id = R.id.topDivider;
      // topDivider is kept as a plain View, so any view type with this id is accepted.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new PrivateNoteBinding((ExpandableContainer) rootView, clientNotes, container,
          extension, header, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
