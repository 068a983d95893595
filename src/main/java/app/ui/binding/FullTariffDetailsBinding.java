/*
 * Binds the full tariff details screen: a Button, a BottomPanel and a RecyclerView under a
 * FrameLayout root, which is also exposed as container. bind checks the three children in the
 * order button, panel, recycler and throws on the first one absent. inflate produces the root and
 * passes it to bind, attaching it to the parent only on request.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

public final class FullTariffDetailsBinding implements ViewBinding {
  private final FrameLayout root;

  public final Button button;

  public final BottomPanel bottomPanel;

  public final RecyclerView recyclerView;

  /**
   * Same object as root, kept as a separate public field so callers can refer to the root by this
   * name.
   */
  public final FrameLayout container;

  private FullTariffDetailsBinding(FrameLayout root, Button button, BottomPanel bottomPanel,
      RecyclerView recyclerView, FrameLayout container) {
    this.root = root;
    this.button = button;
    this.bottomPanel = bottomPanel;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FullTariffDetailsBinding bind(View view) {
    int id;
    // Each step sets id before its lookup, so after a break the error path reports the child that
    // failed; for example, a missing recycler gives a message naming R.id.recycler even though
    // button and panel were found.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.panel;
      BottomPanel bottomPanel = ViewBindings.findChildViewById(view, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only a cast, with no lookup: the root view itself is the container.
      FrameLayout container = (FrameLayout) view;

      return new FullTariffDetailsBinding((FrameLayout) view, button, bottomPanel, recyclerView,
          container);
    }
    // getResourceName maps the numeric id back to its full resource name for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FullTariffDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_tariff_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
