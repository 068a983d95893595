/*
 * Binds the test country-selection layout. inflate creates it from the layout resource, optionally
 * attaches it, and passes the root to bind. bind finds the ActivityBar and RecyclerView by ID
 * under the ConstraintLayout root. If either view is absent, an exception names the missing ID;
 * otherwise a new instance holds all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

/**
 * A view binding class for the {@code R.layout.test_country_selection_fragment} layout file.
 */
public final class CountrySelectionBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so it must be the layout's top view.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CountrySelectionBinding(@NonNull ConstraintLayout root, @NonNull ActivityBar activityBar,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.activityBar = activityBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_country_selection_fragment, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySelectionBinding bind(@NonNull View rootView) {
    int id;
    // activityBar is looked up first, so if both views are absent only its ID appears in the
    // message.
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

      return new CountrySelectionBinding((ConstraintLayout) rootView, activityBar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
