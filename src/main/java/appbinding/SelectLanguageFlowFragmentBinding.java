/*
 * Wraps the language selection flow fragment layout: a FrameLayout root with a ProgressBar inside
 * it. The binding stores the same root view in two fields, the private rootView_ that getRoot
 * returns and the public rootView. inflate builds the layout detached and bind requires only the
 * ProgressBar.
 */
package appbinding;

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
 * Holds the views of R.layout.select_language_flow_fragment.
 */
public final class SelectLanguageFlowFragmentBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; both are set from the one root in bind.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private SelectLanguageFlowFragmentBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SelectLanguageFlowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectLanguageFlowFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached makes this call return the layout root for bind; attaching, when asked,
    // goes through parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.select_language_flow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectLanguageFlowFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout once for each field. Only progressBar is looked up, so its
      // absence is the only case that reaches the throw.
      return new SelectLanguageFlowFragmentBinding((FrameLayout) rootView, (FrameLayout) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
