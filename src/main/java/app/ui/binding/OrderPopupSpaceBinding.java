/*
 * Binds a layout that is just a Space: bind casts the given view and uses it as both the root and
 * the space field, with no child lookups. inflate inflates it detached, adds it to parent when
 * asked, and hands it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.delivery.R;

public final class OrderPopupSpaceBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  @NonNull
  public final Space space;

  private OrderPopupSpaceBinding(@NonNull Space rootView, @NonNull Space space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPopupSpaceBinding bind(@NonNull View rootView) {
    // A null view is rejected up front with a message naming rootView, since no lookup would fail
    // on it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws ClassCastException here; there are no children to check.
    Space space = (Space) rootView;

    // Both fields receive the same Space, so getRoot and space return one object.
    return new OrderPopupSpaceBinding(space, space);
  }

  @NonNull
  public static OrderPopupSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the Space itself is returned; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.order_popup_space_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OrderPopupSpaceBinding.bind(root);
  }
}
