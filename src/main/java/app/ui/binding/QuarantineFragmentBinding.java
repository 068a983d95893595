/*
 * Binds the quarantine screen layout: an activity bar, courier name and face, a documents
 * container, an information blocks container, a logo, a description text, and the root frame
 * layout exposed again as frame. inflate creates the tree detached, attaches it to parent only
 * when asked, and hands it to bind. bind resolves seven children by id in a fixed order, stopping
 * at the first absent one, then casts the root. A caller gets either a binding with every field
 * set or an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberel.delivery.ui.ActivityBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `quarantine_fragment.xml`.
 */
public final class QuarantineFragmentBinding implements ViewBinding {
  private final FrameLayout root;

  public final ActivityBar activityBar;

  public final TextView courierName;

  public final LinearLayout documentsContainer;

  public final ImageView face;

  public final LinearLayout informationBlocks;

  public final ImageView logo;

  public final TextView quarantineDescription;

  /**
   * The same object as root, taken from rootView by cast rather than by id lookup.
   */
  public final FrameLayout frame;

  private QuarantineFragmentBinding(FrameLayout root, ActivityBar activityBar,
      TextView courierName, LinearLayout documentsContainer,
      ImageView face, LinearLayout informationBlocks, ImageView logo,
      TextView quarantineDescription, FrameLayout frame) {
    this.root = root;
    this.activityBar = activityBar;
    this.courierName = courierName;
    this.documentsContainer = documentsContainer;
    this.face = face;
    this.informationBlocks = informationBlocks;
    this.logo = logo;
    this.quarantineDescription = quarantineDescription;
    this.frame = frame;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static QuarantineFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.quarantine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is activityBar, courierNameView, documentsContainer, faceView,
   * informationBlocksContainer, logoView, quarantineDescription. If, say, faceView and logoView
   * are both absent, the first three lookups succeed and the fourth breaks with id at
   * R.id.faceView. logoView is never checked, so only faceView appears in the message.
   */
  public static QuarantineFragmentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.courierNameView;
      TextView courierName = ViewBindings.findChildViewById(rootView, id);
      if (courierName == null) {
        break missingId;
      }

      id = R.id.documentsContainer;
      LinearLayout documentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentsContainer == null) {
        break missingId;
      }

      id = R.id.faceView;
      ImageView face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.informationBlocksContainer;
      LinearLayout informationBlocks = ViewBindings.findChildViewById(rootView, id);
      if (informationBlocks == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.quarantineDescription;
      TextView quarantineDescription = ViewBindings.findChildViewById(rootView, id);
      if (quarantineDescription == null) {
        break missingId;
      }

      // Needs no null check because it is rootView; ClassCastException follows if the root is not
      // a FrameLayout.
      FrameLayout frame = (FrameLayout) rootView;

      return new QuarantineFragmentBinding((FrameLayout) rootView, activityBar, courierName,
          documentsContainer, face, informationBlocks, logo, quarantineDescription, frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
