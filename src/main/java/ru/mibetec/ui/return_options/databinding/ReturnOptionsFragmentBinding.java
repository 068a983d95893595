/*
 * Turns the inflated return-options layout into one object with typed, non-null references to its
 * twelve required child views, from the form container and input fields to the submit button,
 * progress bar and toolbar. inflate expands the layout and passes the root to bind. bind looks up
 * every id in a fixed order and either returns a complete binding or throws, naming the first id
 * it could not find. getRoot returns the FrameLayout root that bind received.
 */
package ru.mibetec.ui.return_options.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ru.mibetec.base.ui.base.BaseLinearLayout;

import my.delivery.R;

/**
 * Holds the views of R.layout.return_options_fragment.
 */
public final class ReturnOptionsFragmentBinding implements ViewBinding {
  /**
   * The root is typed FrameLayout because bind casts the inflated root to it; a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText checkinIssue;

  @NonNull
  public final BaseLinearLayout formContainer;

  @NonNull
  public final TextInputLayout instructionLayout;

  @NonNull
  public final TextInputLayout pickupAddressInputLayout;

  /**
   * Despite its name this is a TextView, while the matching input container is
   * pickupAddressInputLayout; timeLayout and timeInputLayout pair up the same way.
   */
  @NonNull
  public final TextView pickupAddressLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button submit;

  /**
   * Despite the Layout suffix, this field holds a TextInputEditText, the editable field itself, as
   * do checkinIssue and target.
   */
  @NonNull
  public final TextInputEditText takeValueInputLayout;

  @NonNull
  public final TextInputEditText target;

  @NonNull
  public final TextInputLayout timeInputLayout;

  @NonNull
  public final TextView timeLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and several share a type, such as the three TextInputEditText and
   * three TextInputLayout views. A swapped pair would still compile and bind the wrong view; bind
   * passes them in field order.
   */
  private ReturnOptionsFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText checkinIssue, @NonNull BaseLinearLayout formContainer, @NonNull TextInputLayout instructionLayout, @NonNull TextInputLayout pickupAddressInputLayout, @NonNull TextView pickupAddressLayout, @NonNull ProgressBar progress, @NonNull Button submit, @NonNull TextInputEditText takeValueInputLayout, @NonNull TextInputEditText target, @NonNull TextInputLayout timeInputLayout, @NonNull TextView timeLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkinIssue = checkinIssue;
    this.formContainer = formContainer;
    this.instructionLayout = instructionLayout;
    this.pickupAddressInputLayout = pickupAddressInputLayout;
    this.pickupAddressLayout = pickupAddressLayout;
    this.progress = progress;
    this.submit = submit;
    this.takeValueInputLayout = takeValueInputLayout;
    this.target = target;
    this.timeInputLayout = timeInputLayout;
    this.timeLayout = timeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReturnOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReturnOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself: the parent only gives layout parameters, and addView
    // attaches only on request. That call fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.return_options_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReturnOptionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for, so breaking out leaves the
    // missing view's id for the error below.
    missingId: {
      id = R.id.checkinIssue;
      // findChildViewById searches the views below rootView, so each id must sit inside the
      // inflated layout.
      TextInputEditText checkinIssue = ViewBindings.findChildViewById(rootView, id);
      if (checkinIssue == null) {
        break missingId;
      }

      id = R.id.formContainer;
      BaseLinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.instructionLayout;
      TextInputLayout instructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionLayout == null) {
        break missingId;
      }

      id = R.id.pickupAddressInputLayout;
      TextInputLayout pickupAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressInputLayout == null) {
        break missingId;
      }

      id = R.id.pickupAddressLayout;
      TextView pickupAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.takeValueInputLayout;
      TextInputEditText takeValueInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (takeValueInputLayout == null) {
        break missingId;
      }

      id = R.id.target;
      TextInputEditText target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.timeInputLayout;
      TextInputLayout timeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeInputLayout == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      TextView timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ReturnOptionsFragmentBinding((FrameLayout) rootView, checkinIssue, formContainer, instructionLayout, pickupAddressInputLayout, pickupAddressLayout, progress, submit, takeValueInputLayout, target, timeInputLayout, timeLayout, toolbar);
    }
    // The resource name, for example one ending in id/submit, makes the exception point at the
    // absent view rather than a raw integer. Any missing view ends bind with this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
