/*
 * Binds the order information layout, exposing its ShadowFrameLayout root a second time as
 * shadowFrame, together with its RecyclerView. inflate creates the tree and passes it to bind.
 * bind casts the root and requires the recyclerView child, throwing with the id's name when it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.ShadowFrameLayout;

/**
 * A view binding of the {@link R.layout#order_information_fragment}
 * file.
 */
public final class OrderInformationBinding implements ViewBinding {
  @NonNull
  private final ShadowFrameLayout rootView;

  @NonNull
  public final ShadowFrameLayout shadowFrame;

  @NonNull
  public final RecyclerView recyclerView;

  private OrderInformationBinding(@NonNull ShadowFrameLayout rootView,
      @NonNull ShadowFrameLayout shadowFrame, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.shadowFrame = shadowFrame;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.order_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type throws ClassCastException rather
      // than taking the missing-id path; shadowFrame ends up the same object as getRoot.
      ShadowFrameLayout shadowFrame = (ShadowFrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new OrderInformationBinding((ShadowFrameLayout) rootView, shadowFrame, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
