/*
 * Wraps a LinearLayout root with a cancel Button and a RecyclerView. Both inflate overloads hand
 * the new root to bind, which resolves the button first and the list second. It throws for the
 * first one absent and otherwise builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.navigator_select.
 */
public final class NavigatorSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RecyclerView recyclerView;

  private NavigatorSelectBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigatorSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigatorSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so root is the layout root; attachToParent true adds it afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.navigator_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigatorSelectBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break leaves it on the view that was missing,
    // which is what the message reports.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new NavigatorSelectBinding((LinearLayout) rootView, cancelButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
