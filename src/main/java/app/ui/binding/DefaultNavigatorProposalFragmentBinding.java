/*
 * Binds the default_navigator_proposal_fragment layout, whose root is a RelativeLayout, to typed
 * fields. inflate creates the tree and hands the root to bind, which finds nine required children
 * by id in a fixed order. If any is absent, bind throws and names the first one not found, so the
 * constructor is never reached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class DefaultNavigatorProposalFragmentBinding implements ViewBinding {
  /**
   * The root RelativeLayout, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final RelativeLayout defaultNavigatorContainer;

  @NonNull
  public final TextView defaultNavigatorDescriptionTextView;

  @NonNull
  public final TextView doesntWantButton;

  @NonNull
  public final CheckBox dontAskMoreCheckbox;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView useAsDefaultButton;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it actually
   * found.
   */
  private DefaultNavigatorProposalFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonsContainer, @NonNull RelativeLayout defaultNavigatorContainer,
      @NonNull TextView defaultNavigatorDescriptionTextView, @NonNull TextView doesntWantButton,
      @NonNull CheckBox dontAskMoreCheckbox, @NonNull ImageView iconImageView,
      @NonNull TextView nameTextView, @NonNull TextView titleTextView,
      @NonNull TextView useAsDefaultButton) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.defaultNavigatorContainer = defaultNavigatorContainer;
    this.defaultNavigatorDescriptionTextView = defaultNavigatorDescriptionTextView;
    this.doesntWantButton = doesntWantButton;
    this.dontAskMoreCheckbox = dontAskMoreCheckbox;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
    this.titleTextView = titleTextView;
    this.useAsDefaultButton = useAsDefaultButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, and the root is added to parent by hand only
   * when attachToParent is true; parent must then be non-null. With a non-null parent and
   * attachToParent false, the parent still sets the root's layout params, but the root stays
   * detached.
   */
  @NonNull
  public static DefaultNavigatorProposalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_navigator_proposal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultNavigatorProposalFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves id on the lookup that failed. With buttonsContainer and
    // defaultNavigatorContainer present but the description text view absent, the message names
    // R.id.defaultNavigatorDescriptionTextView.
    missingId: {
      id = R.id.buttonsContainer;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.defaultNavigatorContainer;
      RelativeLayout defaultNavigatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultNavigatorContainer == null) {
        break missingId;
      }

      id = R.id.defaultNavigatorDescriptionTextView;
      TextView defaultNavigatorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultNavigatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.doesntWantButton;
      TextView doesntWantButton = ViewBindings.findChildViewById(rootView, id);
      if (doesntWantButton == null) {
        break missingId;
      }

      id = R.id.dontAskMoreCheckbox;
      // The result is cast to the declared local type on assignment, so a view with this id that
      // is not a CheckBox throws ClassCastException instead of taking the missing-view path.
      CheckBox dontAskMoreCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dontAskMoreCheckbox == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.useAsDefaultButton;
      TextView useAsDefaultButton = ViewBindings.findChildViewById(rootView, id);
      if (useAsDefaultButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all nine lookups succeed, so a root of
      // another type fails here with ClassCastException rather than with the missing-view message.
      return new DefaultNavigatorProposalFragmentBinding((RelativeLayout) rootView, buttonsContainer,
          defaultNavigatorContainer, defaultNavigatorDescriptionTextView, doesntWantButton,
          dontAskMoreCheckbox, iconImageView, nameTextView, titleTextView, useAsDefaultButton);
    }
    // Reached only through a break; getResourceName expands the saved id into a full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
