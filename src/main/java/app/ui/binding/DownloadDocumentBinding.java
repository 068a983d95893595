/*
 * Wraps the FrameLayout root of download_document_fragment without looking up any child views.
 * inflate builds the layout, and bind checks the root for null and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

/**
 * Binding for {@link R.layout#download_document_fragment download_document_fragment.xml}
 */
public final class DownloadDocumentBinding implements ViewBinding {
  private final FrameLayout rootView;

  private DownloadDocumentBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DownloadDocumentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_document_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DownloadDocumentBinding bind(View rootView) {
    // A null root fails here with the message rootView. A root that is not a FrameLayout fails
    // with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DownloadDocumentBinding((FrameLayout) rootView);
  }
}
