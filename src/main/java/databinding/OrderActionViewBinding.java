/*
 * Binds the ten views of the order action layout, which is inflated straight into a
 * caller-supplied parent instead of under a root of its own. inflate adds the layout's children to
 * parent and then binds parent itself, so getRoot returns that parent. bind looks up the children
 * by id in a fixed order and stops at the first one it cannot find, reporting that id by name in a
 * NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.order_action_view.
 */
public final class OrderActionViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the layout was inflated into, not
   * a view of the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView acceptRulesTextView;

  @NonNull
  public final Button additionalButton;

  @NonNull
  public final TextView countdownDescriptionView;

  @NonNull
  public final TextView countdownTimeView;

  @NonNull
  public final TextView descriptionTopView;

  @NonNull
  public final FrameLayout mainButton;

  @NonNull
  public final TextView mainButtonTextView;

  @NonNull
  public final Button middleActionButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  private OrderActionViewBinding(@NonNull View rootView, @NonNull TextView acceptRulesTextView, @NonNull Button additionalButton, @NonNull TextView countdownDescriptionView, @NonNull TextView countdownTimeView, @NonNull TextView descriptionTopView, @NonNull FrameLayout mainButton, @NonNull TextView mainButtonTextView, @NonNull Button middleActionButton, @NonNull TextView textView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.acceptRulesTextView = acceptRulesTextView;
    this.additionalButton = additionalButton;
    this.countdownDescriptionView = countdownDescriptionView;
    this.countdownTimeView = countdownTimeView;
    this.descriptionTopView = descriptionTopView;
    this.mainButton = mainButton;
    this.mainButtonTextView = mainButtonTextView;
    this.middleActionButton = middleActionButton;
    this.textView = textView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists: the layout is never inflated standalone, so a parent is
   * always required.
   */
  @NonNull
  public static OrderActionViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked at run time as well, since @NonNull is only an annotation and Java callers can still
    // pass null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the views to parent, so they are
    // already in the hierarchy when bind searches it.
    inflater.inflate(R.layout.order_action_view, parent);
    // parent, not a separate layout root, is bound, because the inflated children now live
    // directly inside it.
    return bind(parent);
  }

  @NonNull
  public static OrderActionViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when one fails and breaks out, id names the missing
    // view. Lookups run in field order, so if both textView and titleView are absent, the message
    // names textView.
    missingId: {
      id = R.id.acceptRulesTextView;
      TextView acceptRulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptRulesTextView == null) {
        break missingId;
      }

      id = R.id.additionalButton;
      Button additionalButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalButton == null) {
        break missingId;
      }

      id = R.id.countdownDescriptionView;
      TextView countdownDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (countdownDescriptionView == null) {
        break missingId;
      }

      id = R.id.countdownTimeView;
      TextView countdownTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeView == null) {
        break missingId;
      }

      id = R.id.descriptionTopView;
      TextView descriptionTopView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTopView == null) {
        break missingId;
      }

      id = R.id.mainButton;
      FrameLayout mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.mainButtonTextView;
      TextView mainButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonTextView == null) {
        break missingId;
      }

      id = R.id.middleActionButton;
      Button middleActionButton = ViewBindings.findChildViewById(rootView, id);
      if (middleActionButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No cast is applied here, unlike the other bindings, since the root field is a plain View.
      return new OrderActionViewBinding(rootView, acceptRulesTextView, additionalButton, countdownDescriptionView, countdownTimeView, descriptionTopView, mainButton, mainButtonTextView, middleActionButton, textView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
