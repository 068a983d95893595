/*
 * Binds the full-screen onboarding image layout and gives typed access to its seven children: a
 * background image, a FrameLayout with a text label, an error text, the main image, a progress bar
 * and an inner ConstraintLayout. bind finds all seven below the root in a fixed order and stops
 * with a NullPointerException naming the first one not found. inflate creates the layout detached,
 * adds it to the parent if asked, and returns bind's result, so the same checks guard both paths.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OnboardingImageBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout passed to bind; it is a different view from container, which is a
   * child looked up by id.
   */
  private final ConstraintLayout root;

  public final ImageView backgroundImage;

  /**
   * Paired with buttonText; both must be present for bind to succeed.
   */
  public final FrameLayout buttonBackground;

  public final TextView buttonText;

  public final TextView errorView;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final ConstraintLayout container;

  private OnboardingImageBinding(ConstraintLayout root, ImageView backgroundImage,
      FrameLayout buttonBackground, TextView buttonText, TextView errorView, ImageView imageView,
      ProgressBar progressBar, ConstraintLayout container) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.buttonBackground = buttonBackground;
    this.buttonText = buttonText;
    this.errorView = errorView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static OnboardingImageBinding bind(View view) {
    int id;
    // The seven lookups run in sequence, and a missing one skips the rest. For example, if
    // errorView is absent, background, buttonBackgound and buttonText have already been found, id
    // holds R.id.errorView, and the thrown message names that resource.
    missingId: {
      id = R.id.background;
      ImageView backgroundImage = ViewBindings.findChildViewById(view, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.buttonBackgound;
      FrameLayout buttonBackground = ViewBindings.findChildViewById(view, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(view, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(view, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      // Unlike the root, this ConstraintLayout is a child found by R.id.viewContainer, so it can
      // be null and is checked like the others.
      ConstraintLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new OnboardingImageBinding((ConstraintLayout) view, backgroundImage, buttonBackground,
          buttonText, errorView, imageView, progressBar, container);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static OnboardingImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_fullscreen_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
