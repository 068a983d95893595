/*
 * Binds an image upload field: a linear root with an image button, a hint, a title and an upload
 * hint text. inflate creates the tree from its layout. bind resolves the four children in order
 * and builds the holder only when every one is present. Otherwise it throws with the missing id's
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationImageLargeFieldFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadImageHint;

  private RegistrationImageLargeFieldFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton button, @NonNull TextView hint, @NonNull TextView title,
      @NonNull TextView uploadImageHint) {
    this.rootView = rootView;
    this.button = button;
    this.hint = hint;
    this.title = title;
    this.uploadImageHint = uploadImageHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationImageLargeFieldFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's root, which is the view
    // bind casts and searches.
    View root = inflater.inflate(R.layout.registration_image_large_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationImageLargeFieldFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.button;
      // The declared type ImageButton is applied when the generic result is assigned. A view of
      // another class with this id therefore throws ClassCastException.
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.uploadImageHint;
      TextView uploadImageHint = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageHint == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the root cast requires a
      // LinearLayout.
      return new RegistrationImageLargeFieldFragmentBinding((LinearLayout) rootView, button, hint,
          title, uploadImageHint);
    }
    // For example, if both hint and title lack their views, the block breaks at hint, so the
    // message names hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
