/*
 * Binds the quarantine document view, whose layout is inflated straight into a caller-supplied
 * parent. inflate requires a non-null parent, lets the inflater add the layout's views to it, then
 * binds parent itself. The binding's root is therefore the parent, and the document name text and
 * the layout are found among its descendants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * A view binding for the view `quarantine_document_view.xml`.
 */
public final class QuarantineDocumentViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was passed in, not a view created from the
   * layout.
   */
  private final View root;

  public final TextView documentName;

  public final LinearLayout layout;

  private QuarantineDocumentViewBinding(View root, TextView documentName,
      LinearLayout layout) {
    this.root = root;
    this.documentName = documentName;
    this.layout = layout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static QuarantineDocumentViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With no attach flag and a non-null parent, the inflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.quarantine_document_view, parent);
    return bind(parent);
  }

  public static QuarantineDocumentViewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.documentNameView;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new QuarantineDocumentViewBinding(rootView, documentName, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
