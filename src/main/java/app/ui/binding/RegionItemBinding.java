/*
 * Binds the region_view_holder layout: an icon, a name and a progress bar under a FrameLayout
 * root, with container giving a second reference to that root. bind looks the three views up in
 * that order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegionItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Always the root itself, so container and getRoot() return the same FrameLayout.
   */
  public final FrameLayout container;

  public final ImageView icon;

  public final TextView name;

  public final ProgressBar progress;

  /**
   * Takes container last, although the field is declared second. Callers of this constructor must
   * keep this argument order.
   */
  private RegionItemBinding(FrameLayout rootView, ImageView icon,
      TextView name, ProgressBar progress, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.name = name;
    this.progress = progress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RegionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.region_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegionItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Taken only after the three lookups succeed and needs no lookup of its own, so it cannot
      // cause the missing-view error. A root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout container = (FrameLayout) rootView;

      return new RegionItemBinding((FrameLayout) rootView, icon, name, progress, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
