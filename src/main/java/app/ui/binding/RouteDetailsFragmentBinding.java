/*
 * Binds a FrameLayout layout that combines a panel, confirm button, icon, several TextViews, a
 * ViewSwitcher and an included section bound by RecyclerRefreshBinding. bind checks each required
 * child in a fixed order and stops at the first missing one, throwing with that resource name. The
 * included section is first found as a plain view and then wrapped by its own binding class before
 * the outer binding is built. inflate inflates detached, attaches on request and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

public final class RouteDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final Button confirm;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView expectedArrivalDateTimeView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BottomPanel panel;

  @NonNull
  public final LinearLayout resultMessageView;

  @NonNull
  public final TextView startPointAddressView;

  /**
   * Holds a nested binding, not a view; its views are reached through this object, which bind
   * creates from the view with id swipeRefreshContainer.
   */
  @NonNull
  public final RecyclerRefreshBinding swipeRefreshContainer;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private RouteDetailsFragmentBinding(@NonNull FrameLayout rootView, @NonNull View background,
      @NonNull Button confirm, @NonNull LinearLayout content,
      @NonNull TextView expectedArrivalDateTimeView, @NonNull TextView hint, @NonNull ImageView icon,
      @NonNull BottomPanel panel, @NonNull LinearLayout resultMessageView,
      @NonNull TextView startPointAddressView, @NonNull RecyclerRefreshBinding swipeRefreshContainer,
      @NonNull ViewSwitcher switcher, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.confirm = confirm;
    this.content = content;
    this.expectedArrivalDateTimeView = expectedArrivalDateTimeView;
    this.hint = hint;
    this.icon = icon;
    this.panel = panel;
    this.resultMessageView = resultMessageView;
    this.startPointAddressView = startPointAddressView;
    this.swipeRefreshContainer = swipeRefreshContainer;
    this.switcher = switcher;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteDetailsFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception after a break names the search that
    // failed; with hint and panel both missing, hint is reported and panel never searched.
    int id;
    missingId: {
      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.expectedArrivalDateTimeView;
      TextView expectedArrivalDateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (expectedArrivalDateTimeView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.panel;
      BottomPanel panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.resultMessageView;
      LinearLayout resultMessageView = ViewBindings.findChildViewById(rootView, id);
      if (resultMessageView == null) {
        break missingId;
      }

      id = R.id.startPointAddressView;
      TextView startPointAddressView = ViewBindings.findChildViewById(rootView, id);
      if (startPointAddressView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshContainer;
      // Only presence is checked here; the nested binding class, not this method, decides what the
      // included view must contain.
      View swipeRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshContainer == null) {
        break missingId;
      }
      // Runs only after the view was found, so RecyclerRefreshBinding.bind never receives null
      // from this call.
      RecyclerRefreshBinding binding_swipeRefreshContainer = RecyclerRefreshBinding.bind(swipeRefreshContainer);

      // Lookups after the nested bind continue the same missingId block, so a missing switcher,
      // text or title still throws with its own name.
      id = R.id.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The nested binding object, not the raw view, is passed in the swipeRefreshContainer slot;
      // the root cast throws ClassCastException if the root is not a FrameLayout.
      return new RouteDetailsFragmentBinding((FrameLayout) rootView, background, confirm, content,
          expectedArrivalDateTimeView, hint, icon, panel, resultMessageView, startPointAddressView,
          binding_swipeRefreshContainer, switcher, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RouteDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the FrameLayout itself; asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.route_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RouteDetailsFragmentBinding.bind(root);
  }
}
