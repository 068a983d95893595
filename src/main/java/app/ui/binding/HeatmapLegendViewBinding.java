/*
 * Binds the heatmap_legend_view layout, rooted in a ConstraintLayout, to seven required child
 * views: a LinearLayout, four TextViews, an ImageView and a Barrier. inflate builds the tree and
 * passes its root to bind. bind looks up each id in a fixed order. It either returns a binding
 * with every field set or throws, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class HeatmapLegendViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout colorsContainer;

  @NonNull
  public final TextView firstSubtitleView;

  @NonNull
  public final TextView hyphenView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView lastSubtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Barrier topBarrier;

  private HeatmapLegendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout colorsContainer, @NonNull TextView firstSubtitleView,
      @NonNull TextView hyphenView, @NonNull ImageView iconView, @NonNull TextView lastSubtitleView,
      @NonNull TextView titleView, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.colorsContainer = colorsContainer;
    this.firstSubtitleView = firstSubtitleView;
    this.hyphenView = hyphenView;
    this.iconView = iconView;
    this.lastSubtitleView = lastSubtitleView;
    this.titleView = titleView;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeatmapLegendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create matching layout parameters, because false keeps it
    // from attaching the view. The explicit addView below attaches it when asked, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.heatmap_legend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeatmapLegendViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order and stop at the first miss. For example, if colorsContainer
    // and firstSubtitleView are found but hyphenView is not, id still holds R.id.hyphenView at the
    // break. The message then names hyphenView, and the four later ids are never searched.
    missingId: {
      id = R.id.colorsContainer;
      LinearLayout colorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (colorsContainer == null) {
        break missingId;
      }

      id = R.id.firstSubtitleView;
      TextView firstSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (firstSubtitleView == null) {
        break missingId;
      }

      id = R.id.hyphenView;
      TextView hyphenView = ViewBindings.findChildViewById(rootView, id);
      if (hyphenView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lastSubtitleView;
      TextView lastSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (lastSubtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all seven children were found.
      return new HeatmapLegendViewBinding((ConstraintLayout) rootView, colorsContainer,
          firstSubtitleView, hyphenView, iconView, lastSubtitleView, titleView, topBarrier);
    }
    // Runs only on the failure path. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
