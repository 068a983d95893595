/*
 * Holds typed references to the views of fragment_check_in_delayed under a FrameLayout root.
 * inflate builds the layout and passes the root to bind. bind looks up ten required children in
 * declaration order and constructs the binding only when all are present. A missing child ends the
 * lookups and raises a NullPointerException naming that child's resource; getRoot returns the
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

import ru.mibetec.base.ui.views.ProgressView;

public final class FragmentCheckInDelayedBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button editPhoneButton;

  @NonNull
  public final Space editPhoneSpace;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final FrameLayout qrCodeLayout;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final Button shareLinkViaAppButton;

  @NonNull
  public final Button shareLinkViaSmsButton;

  @NonNull
  public final TextView shareLinkViaSmsTimeoutView;

  private FragmentCheckInDelayedBinding(@NonNull FrameLayout rootView, @NonNull ActivityBar bar,
      @NonNull TextView description, @NonNull Button editPhoneButton,
      @NonNull Space editPhoneSpace, @NonNull ProgressView progress,
      @NonNull FrameLayout qrCodeLayout, @NonNull ImageView qrCodeView,
      @NonNull Button shareLinkViaAppButton, @NonNull Button shareLinkViaSmsButton,
      @NonNull TextView shareLinkViaSmsTimeoutView) {
    this.rootView = rootView;
    this.bar = bar;
    this.description = description;
    this.editPhoneButton = editPhoneButton;
    this.editPhoneSpace = editPhoneSpace;
    this.progress = progress;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeView = qrCodeView;
    this.shareLinkViaAppButton = shareLinkViaAppButton;
    this.shareLinkViaSmsButton = shareLinkViaSmsButton;
    this.shareLinkViaSmsTimeoutView = shareLinkViaSmsTimeoutView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInDelayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the call returns the layout root, not the parent; parent still
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_check_in_delayed, parent, false);
    // attachToParent true with a null parent fails at addView, so that combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInDelayedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the message. With editPhoneSpace and qrCodeView both missing, id
    // holds R.id.editPhoneSpace when the block is left, so only editPhoneSpace is named.
    missingId: {
      id = R.id.bar;
      // Only descendants of rootView are searched, never rootView itself; a null result means no
      // descendant has this id.
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editPhoneButton;
      Button editPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneButton == null) {
        break missingId;
      }

      id = R.id.editPhoneSpace;
      Space editPhoneSpace = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneSpace == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qrCodeLayout;
      FrameLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.shareLinkViaAppButton;
      Button shareLinkViaAppButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkViaAppButton == null) {
        break missingId;
      }

      id = R.id.shareLinkViaSmsButton;
      Button shareLinkViaSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkViaSmsButton == null) {
        break missingId;
      }

      id = R.id.shareLinkViaSmsTimeoutView;
      TextView shareLinkViaSmsTimeoutView = ViewBindings.findChildViewById(rootView, id);
      if (shareLinkViaSmsTimeoutView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentCheckInDelayedBinding((FrameLayout) rootView, bar, description,
          editPhoneButton, editPhoneSpace, progress, qrCodeLayout, qrCodeView, shareLinkViaAppButton,
          shareLinkViaSmsButton, shareLinkViaSmsTimeoutView);
    }
    // Resolves the integer id left by the exited block to its resource name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
