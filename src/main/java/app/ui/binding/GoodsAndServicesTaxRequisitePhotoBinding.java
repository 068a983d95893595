/*
 * Wraps a LinearLayout root holding an icon ImageView, a period TextView and a ProgressBar so
 * callers can reach them as typed fields. Both inflate overloads create the view tree and pass its
 * root to bind. bind looks up the three ids in order, throws on the first one missing and
 * otherwise builds the holder through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.goods_and_services_tax_requisite_photo.
 */
public final class GoodsAndServicesTaxRequisitePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView period;

  @NonNull
  public final ProgressBar progress;

  private GoodsAndServicesTaxRequisitePhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView period, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.icon = icon;
    this.period = period;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxRequisitePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving layout params to be set when the root is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAndServicesTaxRequisitePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always detached during inflation so root is the layout's top view. Attachment happens on the
    // next line only on request and expects parent to be non-null then.
    View root = inflater.inflate(R.layout.goods_and_services_tax_requisite_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAndServicesTaxRequisitePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it on the first unresolved view, which
    // the message below names.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new GoodsAndServicesTaxRequisitePhotoBinding((LinearLayout) rootView, icon, period, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
