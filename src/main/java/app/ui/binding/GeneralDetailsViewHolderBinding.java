/*
 * Binds the general-details view holder layout, rooted in an ExpandableContainer. inflate builds
 * it, and bind looks up twelve children, from the cargo text fields to topDivider, stopping at the
 * first one absent. The root is stored both as the private rootView returned by getRoot and as the
 * public container field. Field names mostly match their ids, but requiresCar and requiresLifting
 * are read from the ids requaresCar and requaresLifting.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

import my.delivery.R;

import ru.mibetec.base.ui.views.LinkableTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, with all fourteen references set.
 */
public final class GeneralDetailsViewHolderBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final LinkableTextView cargoDescription;

  @NonNull
  public final TextView cargoWeight;

  @NonNull
  public final ExpandableLayout extension;

  @NonNull
  public final SmallSectionHeaderView header;

  @NonNull
  public final LinkableTextView matterNote;

  @NonNull
  public final TextView noInfo;

  @NonNull
  public final LinkableTextView note;

  @NonNull
  public final FrameLayout paymentInstructionButton;

  @NonNull
  public final TextView paymentInstructionHeader;

  @NonNull
  public final TextView requiresCar;

  @NonNull
  public final TextView requiresLifting;

  /**
   * The same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final ExpandableContainer container;

  /**
   * Typed as plain View, so a view of any class under the topDivider id satisfies this lookup,
   * while the other lookups also check the class.
   */
  @NonNull
  public final View topDivider;

  private GeneralDetailsViewHolderBinding(@NonNull ExpandableContainer rootView,
      @NonNull LinkableTextView cargoDescription, @NonNull TextView cargoWeight,
      @NonNull ExpandableLayout extension, @NonNull SmallSectionHeaderView header,
      @NonNull LinkableTextView matterNote, @NonNull TextView noInfo,
      @NonNull LinkableTextView note, @NonNull FrameLayout paymentInstructionButton,
      @NonNull TextView paymentInstructionHeader, @NonNull TextView requiresCar,
      @NonNull TextView requiresLifting, @NonNull ExpandableContainer container,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.cargoDescription = cargoDescription;
    this.cargoWeight = cargoWeight;
    this.extension = extension;
    this.header = header;
    this.matterNote = matterNote;
    this.noInfo = noInfo;
    this.note = note;
    this.paymentInstructionButton = paymentInstructionButton;
    this.paymentInstructionHeader = paymentInstructionHeader;
    this.requiresCar = requiresCar;
    this.requiresLifting = requiresLifting;
    this.container = container;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralDetailsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException after inflation.
    View root = inflater.inflate(R.layout.general_details_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralDetailsViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.cargoDescription;
      // Assigning to a typed local casts the found view. A view of another class under the id
      // throws ClassCastException instead of taking the missing-id path.
      LinkableTextView cargoDescription = ViewBindings.findChildViewById(rootView, id);
      if (cargoDescription == null) {
        break missingId;
      }

      id = R.id.cargoWeight;
      TextView cargoWeight = ViewBindings.findChildViewById(rootView, id);
      if (cargoWeight == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extension = ViewBindings.findChildViewById(rootView, id);
      if (extension == null) {
        break missingId;
      }

      id = R.id.header;
      SmallSectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.matterNote;
      LinkableTextView matterNote = ViewBindings.findChildViewById(rootView, id);
      if (matterNote == null) {
        break missingId;
      }

      id = R.id.noInfo;
      TextView noInfo = ViewBindings.findChildViewById(rootView, id);
      if (noInfo == null) {
        break missingId;
      }

      id = R.id.note;
      LinkableTextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.paymentInstructionButton;
      FrameLayout paymentInstructionButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstructionButton == null) {
        break missingId;
      }

      id = R.id.paymentInstructionHeader;
      TextView paymentInstructionHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstructionHeader == null) {
        break missingId;
      }

      // requiresCar is filled from the id requaresCar, so a failure here names requaresCar in the
      // message, not the field name.
      id = R.id.requaresCar;
      TextView requiresCar = ViewBindings.findChildViewById(rootView, id);
      if (requiresCar == null) {
        break missingId;
      }

      id = R.id.requaresLifting;
      TextView requiresLifting = ViewBindings.findChildViewById(rootView, id);
      if (requiresLifting == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not an ExpandableContainer therefore fails
      // with ClassCastException only after the first eleven views are found, and before topDivider
      // is checked.
      ExpandableContainer container = (ExpandableContainer) rootView;

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // rootView and container both receive this same cast object.
      return new GeneralDetailsViewHolderBinding((ExpandableContainer) rootView, cargoDescription,
          cargoWeight, extension, header, matterNote, noInfo, note, paymentInstructionButton,
          paymentInstructionHeader, requiresCar, requiresLifting, container, topDivider);
    }
    // Reached only by a break; id still holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
