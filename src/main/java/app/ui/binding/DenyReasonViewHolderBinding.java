/*
 * Binds a deny-reason row whose FrameLayout root holds one LinkableTextView. inflate creates the
 * row from its layout and delegates to bind, which finds that view or throws. The resulting
 * binding exposes the view alongside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.mibetec.base.ui.views.LinkableTextView;

public final class DenyReasonViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinkableTextView denyReasonView;

  private DenyReasonViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull LinkableTextView denyReasonView) {
    this.rootView = rootView;
    this.denyReasonView = denyReasonView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DenyReasonViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the parent's layout
    // params on the root. The caller still decides whether the row is added to the parent now.
    View root = inflater.inflate(R.layout.route_information_deny_reason_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DenyReasonViewHolderBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.denyReasonView;
      LinkableTextView denyReasonView = ViewBindings.findChildViewById(rootView, id);
      if (denyReasonView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DenyReasonViewHolderBinding((FrameLayout) rootView, denyReasonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
