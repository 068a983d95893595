/*
 * Binds the self-employed activity layout: a linear root with an ActivityBar and a
 * FragmentContainerView. It also offers a single-argument inflate for use without a parent, which
 * delegates to the three-argument form. That form inflates the layout and passes its root to bind,
 * which requires both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

public final class SelfEmployedActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActivityBar bar;

  @NonNull
  public final FragmentContainerView container;

  private SelfEmployedActivityBinding(@NonNull LinearLayout rootView, @NonNull ActivityBar bar,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.bar = bar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmployedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, this overload never reaches addView. Without a
    // parent, no layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfEmployedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.self_employed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfEmployedActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.bar;
      // ActivityBar is a project view type, and the lookup assigns it by cast. The layout must
      // therefore declare this class or a subclass for the id bar.
      ActivityBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Both children have been found at this point. The root must be a LinearLayout for this
      // cast.
      return new SelfEmployedActivityBinding((LinearLayout) rootView, bar, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
