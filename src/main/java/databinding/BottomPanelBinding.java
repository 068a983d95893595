/*
 * Typed holder for the bottom panel layout: a BottomPanel and a FrameLayout for content under a
 * FrameLayout root. inflate creates the tree and passes it to bind, which finds both children or
 * throws naming the first one missing.
 */
package databinding;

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
 * Holds the views of R.layout.bottom_panel.
 */
public final class BottomPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final BottomPanel panel;

  private BottomPanelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentContainer, @NonNull BottomPanel panel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.panel = panel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent gives layout params during inflation; the root is added to it only when
   * attachToParent is true, which needs parent to be non-null.
   */
  @NonNull
  public static BottomPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPanelBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the view not found: if contentContainer exists but panel does not, the
    // message names R.id.panel.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.panel;
      BottomPanel panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new BottomPanelBinding((FrameLayout) rootView, contentContainer, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
