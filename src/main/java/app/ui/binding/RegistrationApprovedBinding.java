/*
 * Gives typed access to six views under the FrameLayout root of registration_approved_fragment: a
 * LinearLayout, two text views, an image, a progress bar and a button. inflate builds the layout
 * and passes its root to bind. bind looks the views up by id in a fixed order and returns a
 * binding only when all are found. Otherwise it throws an exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Binding for
 * {@link R.layout#registration_approved_fragment registration_approved_fragment.xml}
 */
public final class RegistrationApprovedBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout contentContainer;

  public final TextView description;

  public final ImageView icon;

  public final ProgressBar loadingProgress;

  public final Button startButton;

  public final TextView title;

  private RegistrationApprovedBinding(FrameLayout rootView, LinearLayout contentContainer,
      TextView description, ImageView icon, ProgressBar loadingProgress, Button startButton,
      TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.description = description;
    this.icon = icon;
    this.loadingProgress = loadingProgress;
    this.startButton = startButton;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RegistrationApprovedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's own root for bind while still using the
    // parent's layout parameters. The manual addView attaches it only on request, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.registration_approved_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegistrationApprovedBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it wanted. For
    // example, if startButton and title are both absent, the message names startButton, since
    // title is never searched.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.loadingProgress);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, R.id.startButton);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass. A root that is not a FrameLayout
      // therefore throws ClassCastException rather than the missing-view exception.
      return new RegistrationApprovedBinding((FrameLayout) rootView, contentContainer, description,
          icon, loadingProgress, startButton, title);
    }
    // Converts the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
