/*
 * Binds the check-in type dialog layout: a RecyclerView of check-in types plus a group of
 * paid-waiting controls (a Switch, a seek bar, two titles, min and max time labels, a payment
 * method label and two nested containers). inflate builds the layout without attaching it,
 * optionally adds it to parent, and hands the new root to bind. bind resolves ten children by id
 * and also exposes the root LinearLayout itself as container, so the holder carries eleven public
 * view fields besides rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class CheckinTypeDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView checkinTypesRecyclerView;

  /**
   * The same object as rootView; it has no id lookup of its own.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView paidWaitingMaxTime;

  @NonNull
  public final TextView paidWaitingMinTime;

  @NonNull
  public final TextView paidWaitingPaymentMethod;

  @NonNull
  public final Switch paidWaitingSwitch;

  @NonNull
  public final ConstraintLayout paidWaitingBottomContainer;

  @NonNull
  public final LinearLayout paidWaitingTimeContainer;

  @NonNull
  public final AppCompatSeekBar paidWaitingTimeSeekBar;

  @NonNull
  public final TextView paidWaitingTimeTitle;

  @NonNull
  public final TextView paidWaitingTitle;

  private CheckinTypeDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView checkinTypesRecyclerView, @NonNull LinearLayout container,
      @NonNull TextView paidWaitingMaxTime, @NonNull TextView paidWaitingMinTime,
      @NonNull TextView paidWaitingPaymentMethod, @NonNull Switch paidWaitingSwitch,
      @NonNull ConstraintLayout paidWaitingBottomContainer,
      @NonNull LinearLayout paidWaitingTimeContainer,
      @NonNull AppCompatSeekBar paidWaitingTimeSeekBar, @NonNull TextView paidWaitingTimeTitle,
      @NonNull TextView paidWaitingTitle) {
    this.rootView = rootView;
    this.checkinTypesRecyclerView = checkinTypesRecyclerView;
    this.container = container;
    this.paidWaitingMaxTime = paidWaitingMaxTime;
    this.paidWaitingMinTime = paidWaitingMinTime;
    this.paidWaitingPaymentMethod = paidWaitingPaymentMethod;
    this.paidWaitingSwitch = paidWaitingSwitch;
    this.paidWaitingBottomContainer = paidWaitingBottomContainer;
    this.paidWaitingTimeContainer = paidWaitingTimeContainer;
    this.paidWaitingTimeSeekBar = paidWaitingTimeSeekBar;
    this.paidWaitingTimeTitle = paidWaitingTimeTitle;
    this.paidWaitingTitle = paidWaitingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinTypeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout parameters for the root
    // while leaving the choice to attach with the caller.
    View root = inflater.inflate(R.layout.checkin_type_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinTypeDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkinTypesRecyclerView;
      RecyclerView checkinTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (checkinTypesRecyclerView == null) {
        break missingId;
      }

      // The cast comes after the first lookup and does not reassign id. A root that is not a
      // LinearLayout passes the recycler lookup and then throws ClassCastException before any
      // paid-waiting view is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.paidWaitingMaxTime;
      TextView paidWaitingMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingMaxTime == null) {
        break missingId;
      }

      id = R.id.paidWaitingMinTime;
      TextView paidWaitingMinTime = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingMinTime == null) {
        break missingId;
      }

      id = R.id.paidWaitingPaymentMethod;
      TextView paidWaitingPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingPaymentMethod == null) {
        break missingId;
      }

      id = R.id.paidWaitingSwitch;
      // Typed as the framework Switch, so the view under this id must be that class or a subclass
      // of it.
      Switch paidWaitingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingSwitch == null) {
        break missingId;
      }

      // paidWaitingBottomContainer must be a ConstraintLayout and paidWaitingTimeContainer a
      // LinearLayout. Swapping their types in the layout makes these assignments fail.
      id = R.id.paidWaitingBottomContainer;
      ConstraintLayout paidWaitingBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingBottomContainer == null) {
        break missingId;
      }

      id = R.id.paidWaitingTimeContainer;
      LinearLayout paidWaitingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingTimeContainer == null) {
        break missingId;
      }

      id = R.id.paidWaitingTimeSeekBar;
      AppCompatSeekBar paidWaitingTimeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingTimeSeekBar == null) {
        break missingId;
      }

      id = R.id.paidWaitingTimeTitle;
      TextView paidWaitingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingTimeTitle == null) {
        break missingId;
      }

      id = R.id.paidWaitingTitle;
      TextView paidWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (paidWaitingTitle == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice: once as the private root and once as the public
      // container field.
      return new CheckinTypeDialogFragmentBinding((LinearLayout) rootView,
          checkinTypesRecyclerView, container, paidWaitingMaxTime, paidWaitingMinTime,
          paidWaitingPaymentMethod, paidWaitingSwitch, paidWaitingBottomContainer,
          paidWaitingTimeContainer, paidWaitingTimeSeekBar, paidWaitingTimeTitle, paidWaitingTitle);
    }
    // Checks run in the order written. If both paidWaitingSwitch and paidWaitingTitle are absent,
    // the message names only paidWaitingSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
