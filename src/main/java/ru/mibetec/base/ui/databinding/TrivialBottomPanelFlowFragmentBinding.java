/*
 * Wraps the inflated trivial_bottom_panel_flow_fragment layout: its root FrameLayout and the
 * bottom panel, fragment container and overlay, each found by ID. Both inflate paths end in bind,
 * which throws with the resource name of the first view it cannot find.
 */
package ru.mibetec.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

import my.delivery.R;

/**
 * Holds the views of R.layout.trivial_bottom_panel_flow_fragment.
 */
public final class TrivialBottomPanelFlowFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomPanel bottomPanel;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View overlay;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private TrivialBottomPanelFlowFragmentBinding(@NonNull FrameLayout rootView, @NonNull BottomPanel bottomPanel, @NonNull FrameLayout fragmentContainer, @NonNull View overlay) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.fragmentContainer = fragmentContainer;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrivialBottomPanelFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrivialBottomPanelFlowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the layout root is returned instead of the parent; the parent
    // still supplies layout parameters. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.trivial_bottom_panel_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrivialBottomPanelFlowFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out of the block leaves the id of the
    // missing view for the message.
    missingId: {
      id = R.id.bottomPanel;
      BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws.
      return new TrivialBottomPanelFlowFragmentBinding((FrameLayout) rootView, bottomPanel, fragmentContainer, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
