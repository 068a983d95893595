/*
 * Binds a layout inflated directly into a caller's parent, which becomes the binding root. inflate
 * demands a non-null parent, attaches the layout to it and binds parent. bind looks up index,
 * indexBackground and title in that order below the root and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class SelfEmployedRegistrationStepBinding implements ViewBinding {
  /**
   * Plain View because bind stores whatever it receives without a cast; after inflate this is the
   * parent passed by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView indexBackground;

  @NonNull
  public final TextView title;

  private SelfEmployedRegistrationStepBinding(@NonNull View rootView, @NonNull TextView index,
      @NonNull ImageView indexBackground, @NonNull TextView title) {
    this.rootView = rootView;
    this.index = index;
    this.indexBackground = indexBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmployedRegistrationStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.indexBackground;
      ImageView indexBackground = ViewBindings.findChildViewById(rootView, id);
      if (indexBackground == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView is stored uncast, so any view containing all three ids is
      // accepted.
      return new SelfEmployedRegistrationStepBinding(rootView, index, indexBackground, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelfEmployedRegistrationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Checked before inflation because the layout is attached straight into parent and parent is
    // then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; the result is ignored since bind works on
    // parent, and its search reaches all of parent's children, not only these.
    inflater.inflate(R.layout.self_employed_registration_step_view, parent);
    return SelfEmployedRegistrationStepBinding.bind(parent);
  }
}
