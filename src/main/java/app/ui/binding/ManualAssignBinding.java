/*
 * Binds a FrameLayout root to nine child views found by ID. These are a Button, a plain View, an
 * ActivityBar, three TextViews, two RecyclerViews and a BottomPanel. inflate creates the view,
 * optionally adds it to a parent and passes it to bind. bind resolves the children in a fixed
 * order and builds the holder only when every one is present. The first missing ID stops the
 * search and is reported in a NullPointerException. The fields are final, so a holder always
 * refers to the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

public final class ManualAssignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * Typed as plain View, so the layout can use any view class for this ID without breaking the
   * lookup.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView assignOrdersRecycler;

  @NonNull
  public final RecyclerView orderPointsRecycler;

  @NonNull
  public final BottomPanel panel;

  @NonNull
  public final TextView titleView;

  private ManualAssignBinding(@NonNull FrameLayout rootView, @NonNull Button acceptButton,
      @NonNull View backgroundView, @NonNull ActivityBar bar, @NonNull TextView hintView,
      @NonNull TextView emptyView, @NonNull RecyclerView assignOrdersRecycler,
      @NonNull RecyclerView orderPointsRecycler, @NonNull BottomPanel panel,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.backgroundView = backgroundView;
    this.bar = bar;
    this.hintView = hintView;
    this.emptyView = emptyView;
    this.assignOrdersRecycler = assignOrdersRecycler;
    this.orderPointsRecycler = orderPointsRecycler;
    this.panel = panel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualAssignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the fragment layout's root instead of the parent; addView
    // then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.manual_assign_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualAssignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: accept, background, bar, hint, empty view, orders recycler,
    // points recycler, panel, title. Only the first absent ID is reported, so if both hint and
    // title are missing, the message names hint.
    missingId: {
      id = R.id.accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bar;
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.manualAssignOrdersEmptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The two RecyclerViews are separate IDs and separate fields; swapping the IDs would swap
      // which list each field controls.
      id = R.id.manualAssignOrdersRecycler;
      RecyclerView assignOrdersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assignOrdersRecycler == null) {
        break missingId;
      }

      id = R.id.orderPointsRecycler;
      RecyclerView orderPointsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderPointsRecycler == null) {
        break missingId;
      }

      id = R.id.panel;
      BottomPanel panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null; the root cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new ManualAssignBinding((FrameLayout) rootView, acceptButton, backgroundView, bar,
          hintView, emptyView, assignOrdersRecycler, orderPointsRecycler, panel, titleView);
    }
    // id still holds the ID tried last, which is the one that failed, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
