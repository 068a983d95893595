/*
 * Binds the timeslots_tag_info_fragment layout under a LinearLayout root: a button, a RecyclerView
 * exposed as recycler, and a FrameLayout exposed as wrapper. bind checks them in that order and
 * returns the holder only after all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class TimeslotsTagInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final RecyclerView recycler;

  public final FrameLayout wrapper;

  private TimeslotsTagInfoBinding(LinearLayout rootView, Button button,
      RecyclerView recycler, FrameLayout wrapper) {
    this.rootView = rootView;
    this.button = button;
    this.recycler = recycler;
    this.wrapper = wrapper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached so parent can supply layout params. When attachToParent is
   * true, the root is added here, which needs a non-null parent, and bind then runs on it.
   */
  public static TimeslotsTagInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeslots_tag_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeslotsTagInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.wrapper;
      FrameLayout wrapper = ViewBindings.findChildViewById(rootView, id);
      if (wrapper == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, after all
      // three lookups have passed.
      return new TimeslotsTagInfoBinding((LinearLayout) rootView, button, recycler, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
