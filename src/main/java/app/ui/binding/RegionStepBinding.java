/*
 * Binds the region step of the registration flow. inflate builds the layout, attaches it on
 * request and calls bind. bind looks up five child views by ID, takes the root itself as content,
 * and binds the included toolbar through BackStepTitleBinding. Lookups go in a fixed order and
 * stop at the first missing ID, which the thrown exception names; only a complete set produces an
 * instance. The root and content fields refer to the same BaseLinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

/**
 * A view binding class for the {@code R.layout.registration_v2_region_step_fragment} layout file.
 */
public final class RegionStepBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to BaseLinearLayout; content holds the same object.
   */
  @NonNull
  private final BaseLinearLayout root;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final FrameLayout actionButtonContainer;

  @NonNull
  public final ProgressBar actionButtonProgressBar;

  @NonNull
  public final TextView bigTitleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not searched by ID: bind assigns the root view here, so it always equals root.
   */
  @NonNull
  public final BaseLinearLayout content;

  /**
   * A nested binding built from the view found under the toolbar ID, rather than a plain view.
   */
  @NonNull
  public final BackStepTitleBinding toolbar;

  private RegionStepBinding(@NonNull BaseLinearLayout root, @NonNull ButtonPlus actionButton,
      @NonNull FrameLayout actionButtonContainer,
      @NonNull ProgressBar actionButtonProgressBar, @NonNull TextView bigTitleView,
      @NonNull RecyclerView recyclerView, @NonNull BaseLinearLayout content,
      @NonNull BackStepTitleBinding toolbar) {
    this.root = root;
    this.actionButton = actionButton;
    this.actionButtonContainer = actionButtonContainer;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.bigTitleView = bigTitleView;
    this.recyclerView = recyclerView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegionStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.registration_v2_region_step_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonContainer;
      FrameLayout actionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonContainer == null) {
        break missingId;
      }

      id = R.id.actionButtonProgressBar;
      ProgressBar actionButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.bigTitleView;
      TextView bigTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bigTitleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast needs no lookup and cannot leave the block. It sits between searches without
      // affecting which ID is reported.
      BaseLinearLayout content = (BaseLinearLayout) rootView;

      id = R.id.toolbar;
      // Found as a plain View because it is handed to the nested binding on the next step rather
      // than used directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Passes the found toolbar view to BackStepTitleBinding.bind; the result is what the toolbar
      // field stores.
      BackStepTitleBinding toolbar_ = BackStepTitleBinding.bind(toolbar);

      return new RegionStepBinding((BaseLinearLayout) rootView, actionButton,
          actionButtonContainer, actionButtonProgressBar, bigTitleView, recyclerView, content,
          toolbar_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
