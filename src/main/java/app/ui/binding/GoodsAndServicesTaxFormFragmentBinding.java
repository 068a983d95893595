/*
 * Binds a tax form screen layout whose LinearLayout root holds a Toolbar, a RecyclerView, a
 * FrameLayout progress area and a failure LinearLayout, along with an error message TextView and a
 * retry Button. inflate creates the root without attaching it, attaches it only on request and
 * passes it to bind. bind resolves the six children in order and throws with the name of the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class GoodsAndServicesTaxFormFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public name differs from the layout id: this view is found under R.id.bar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final LinearLayout failure;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Button retryRequestButton;

  private GoodsAndServicesTaxFormFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView errorMessageView,
      @NonNull LinearLayout failure, @NonNull FrameLayout progress,
      @NonNull RecyclerView recycler, @NonNull Button retryRequestButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorMessageView = errorMessageView;
    this.failure = failure;
    this.progress = progress;
    this.recycler = recycler;
    this.retryRequestButton = retryRequestButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesTaxFormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_and_services_tax_form_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAndServicesTaxFormFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup uses R.id.bar, so a missing toolbar is reported under the name bar, not
      // toolbar. Renaming the id in the layout means changing this line, while the field name
      // stays as it is.
      id = R.id.bar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.errorMessageView;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.failure;
      LinearLayout failure = ViewBindings.findChildViewById(rootView, id);
      if (failure == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.retryRequestButton;
      // Typed as the framework Button; a retry view whose class does not extend Button fails the
      // assignment with ClassCastException.
      Button retryRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (retryRequestButton == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null. The LinearLayout cast can still throw
      // for a root of another type.
      return new GoodsAndServicesTaxFormFragmentBinding((LinearLayout) rootView, toolbar,
          errorMessageView, failure, progress, recycler, retryRequestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
