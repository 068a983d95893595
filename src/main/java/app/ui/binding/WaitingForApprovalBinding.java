/*
 * Binds the waiting_for_approval_fragment layout, a FrameLayout root with, below it, a
 * LinearLayout content container, two buttons, an icon, a title, a description and a loading
 * ProgressBar. inflate builds the tree and hands its root to bind, which performs seven lookups in
 * a fixed order and either returns a binding with every field set or throws naming the first
 * missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class WaitingForApprovalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button informationButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView title;

  private WaitingForApprovalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull Button deleteAccountButton,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull Button informationButton,
      @NonNull ProgressBar loadingProgress, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.deleteAccountButton = deleteAccountButton;
    this.description = description;
    this.icon = icon;
    this.informationButton = informationButton;
    this.loadingProgress = loadingProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingForApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false means the layout's FrameLayout root is returned, not parent; attachToParent true
    // with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.waiting_for_approval_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingForApprovalBinding bind(@NonNull View rootView) {
    // Tracks the id being tried; the break leaves it at the failed lookup so the message can name
    // it.
    int id;
    missingId: {
      id = R.id.contentContainer;
      // Every lookup, including this one, searches rootView's descendants and not rootView, and
      // takes the first match in child order when an id repeats.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.informationButton;
      Button informationButton = ViewBindings.findChildViewById(rootView, id);
      if (informationButton == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check: a root of another type passes all seven lookups
      // and then throws ClassCastException.
      return new WaitingForApprovalBinding((FrameLayout) rootView, contentContainer,
          deleteAccountButton, description, icon, informationButton, loadingProgress, title);
    }
    // For example, if only title is missing, six lookups pass, id is R.id.title at the break, and
    // the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
