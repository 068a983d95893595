/*
 * Binds a frame-rooted row with two text views, sign and text. inflate builds the tree and passes
 * its root to bind, which requires both children to exist before it creates the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class FullTariffDetailsDottedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView text;

  private FullTariffDetailsDottedItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView sign, @NonNull TextView text) {
    this.rootView = rootView;
    this.sign = sign;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullTariffDetailsDottedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not the parent, is returned here because attachToRoot is false. Attaching
    // is done separately below, and only when asked.
    View root = inflater.inflate(R.layout.full_tariff_details_dotted_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullTariffDetailsDottedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.sign;
      // findChildViewById searches only the children of rootView, so the root itself is never
      // matched even if it carries this id.
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new FullTariffDetailsDottedItemBinding((FrameLayout) rootView, sign, text);
    }
    // At this point id still holds the lookup that failed. For example, if only text is missing,
    // sign passed and the message names the text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
