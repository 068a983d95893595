/*
 * Binds an amount label and a title label that are inflated straight into a caller's container
 * rather than under a root of their own. inflateInto adds the layout's views to parent and then
 * binds parent, so getRoot returns that container as a plain View. bind fails with a
 * NullPointerException naming the first label it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class PaymentSectionLineViewBinding implements ViewBinding {
  /**
   * Plain View because the root is whatever container was bound, with no cast applied.
   */
  private final View rootView;

  public final TextView amountView;

  public final TextView titleView;

  private PaymentSectionLineViewBinding(View rootView, TextView amountView, TextView titleView) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.titleView = titleView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaymentSectionLineViewBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    missingId: {
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PaymentSectionLineViewBinding(rootView, amountView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PaymentSectionLineViewBinding inflateInto(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is required: the views are attached to it and it becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // not needed because the lookup starts from parent.
    inflater.inflate(R.layout.payment_section_line_view, parent);

    return bind(parent);
  }
}
