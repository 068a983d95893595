/*
 * Binds the timeslots details screen, rooted in a FrameLayout. bind finds six children, among them
 * a BottomPanel, a RecyclerView and a FragmentContainerView, and stores them in fields. Three
 * fields have names that differ from their ids, so a failure message for one of them names the id,
 * not the field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import my.delivery.R;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeslotsDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final BottomPanel panel;

  /**
   * Typed as FrameLayout, so the view under the progress id must be a FrameLayout or one of its
   * subclasses.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the wrapper id, so when it is absent the message ends in id/wrapper.
   */
  @NonNull
  public final FragmentContainerView fragmentWrapper;

  private TimeslotsDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout footer,
      @NonNull BottomPanel panel, @NonNull FrameLayout progress,
      @NonNull RecyclerView recyclerView, @NonNull FragmentContainerView fragmentWrapper) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.footer = footer;
    this.panel = panel;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.fragmentWrapper = fragmentWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.timeslots_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // The id back feeds backButton, and below recycler and wrapper feed recyclerView and
      // fragmentWrapper.
      id = R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.panel;
      BottomPanel panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.wrapper;
      FragmentContainerView fragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWrapper == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all six lookups, so a missing child is reported before a
      // wrong root type.
      return new TimeslotsDetailsBinding((FrameLayout) rootView, backButton, footer, panel,
          progress, recyclerView, fragmentWrapper);
    }
    // id names the first absent view in lookup order, from back through wrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
