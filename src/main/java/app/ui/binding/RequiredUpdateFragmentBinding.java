/*
 * Binds the required_update_fragment layout: a button, a message label and a title label under a
 * ConstraintLayout root that is also exposed as container. inflate builds the tree and passes it
 * to bind. bind finds the children in order and throws a NullPointerException naming the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RequiredUpdateFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button googlePlayButton;

  public final TextView messageView;

  /**
   * The same object as the root, so changes made through container or through getRoot affect one
   * view.
   */
  public final ConstraintLayout container;

  public final TextView titleView;

  /**
   * Private; bind passes the root twice, once as rootView and once as container.
   */
  private RequiredUpdateFragmentBinding(ConstraintLayout rootView, Button googlePlayButton,
      TextView messageView, ConstraintLayout container, TextView titleView) {
    this.rootView = rootView;
    this.googlePlayButton = googlePlayButton;
    this.messageView = messageView;
    this.container = container;
    this.titleView = titleView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RequiredUpdateFragmentBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // The order is the button, messageView, then titleView; with messageView and titleView both
    // absent, the error names messageView.
    missingId: {
      id = R.id.googlePlayButton;
      Button googlePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePlayButton == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is the container, so id is left unchanged and no null
      // check is needed. A root of another type throws ClassCastException here, before titleView
      // is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RequiredUpdateFragmentBinding((ConstraintLayout) rootView, googlePlayButton,
          messageView, container, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RequiredUpdateFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.required_update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
