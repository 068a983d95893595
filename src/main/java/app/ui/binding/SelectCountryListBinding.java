/*
 * Binds the country-selection list layout. inflate creates the tree, attaches it to parent when
 * asked, and passes the root to bind. bind finds the ActivityBar and RecyclerView under the
 * LinearLayout root. Both must exist; the first one missing stops binding with an exception naming
 * its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

/**
 * A view binding class for the {@code R.layout.select_country_list_fragment} layout file.
 */
public final class SelectCountryListBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout; any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final RecyclerView recyclerView;

  private SelectCountryListBinding(@NonNull LinearLayout root, @NonNull ActivityBar activityBar,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.activityBar = activityBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.select_country_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCountryListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched. The message names activityBar's ID if that view is
    // absent, otherwise recyclerView's.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SelectCountryListBinding((LinearLayout) rootView, activityBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
