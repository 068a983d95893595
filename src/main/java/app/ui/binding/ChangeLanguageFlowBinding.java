/*
 * Binds a layout whose FrameLayout root holds one ProgressBar. bind looks the bar up below the
 * root, casts the root, and passes that one cast object into both root fields. inflate creates the
 * layout detached, attaches it to parent only on request, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * FrameLayout root that carries the id rootView, so getRoot and rootView return the same object.
 */
public final class ChangeLanguageFlowBinding implements ViewBinding {
  /**
   * Backs getRoot; bind fills it and rootView from the same cast, so replacing one without the
   * other would make the two disagree.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout rootView;

  private ChangeLanguageFlowBinding(@NonNull FrameLayout rootView_,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ChangeLanguageFlowBinding bind(@NonNull View rootView) {
    // A miss leaves id at the progress bar id, the only one tried, so the exception text always
    // names that view.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      FrameLayout rootView_ = (FrameLayout) rootView;

      // The first argument and rootView_ are the same object cast twice, so the private root and
      // the public rootView field end up identical.
      return new ChangeLanguageFlowBinding((FrameLayout) rootView, progressBar, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChangeLanguageFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the FrameLayout itself; a true attachToParent with a
    // null parent fails at addView, so callers must pass a parent when they ask for attachment.
    View root = inflater.inflate(R.layout.change_language_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ChangeLanguageFlowBinding.bind(root);
  }
}
