/*
 * Collects nine typed child views of a LinearLayout root: an expandable container, a list row, a
 * nested LinearLayout, three buttons, two TextViews and a section header view. Creation always
 * runs through bind, whether a caller inflates fresh or passes an existing root. bind checks the
 * ids in the order the fields are declared and hands them to the private constructor only when all
 * nine were found, so the public fields are never null. Nothing is cached, so each bind call makes
 * a new holder over the same views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.orders.detail.ListRowView;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

import my.delivery.R;

/**
 * Holds the views of R.layout.cod_item.
 */
public final class CodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableContainer bufferBox;

  /**
   * A single row view, distinct from the instructions LinearLayout below; the two are looked up
   * under separate ids.
   */
  @NonNull
  public final ListRowView instruction;

  @NonNull
  public final LinearLayout instructions;

  @NonNull
  public final Button paymentInstructionButton;

  @NonNull
  public final TextView paymentInstructionHeader;

  @NonNull
  public final LargeSectionHeaderView points;

  @NonNull
  public final TextView pointsBox;

  @NonNull
  public final Button saveCredentialsButton;

  @NonNull
  public final Button takePhotoButton;

  /**
   * Private, so the only path to an instance is bind after every lookup has passed.
   */
  private CodItemBinding(@NonNull LinearLayout rootView, @NonNull ExpandableContainer bufferBox, @NonNull ListRowView instruction, @NonNull LinearLayout instructions, @NonNull Button paymentInstructionButton, @NonNull TextView paymentInstructionHeader, @NonNull LargeSectionHeaderView points, @NonNull TextView pointsBox, @NonNull Button saveCredentialsButton, @NonNull Button takePhotoButton) {
    this.rootView = rootView;
    this.bufferBox = bufferBox;
    this.instruction = instruction;
    this.instructions = instructions;
    this.paymentInstructionButton = paymentInstructionButton;
    this.paymentInstructionHeader = paymentInstructionHeader;
    this.points = points;
    this.pointsBox = pointsBox;
    this.saveCredentialsButton = saveCredentialsButton;
    this.takePhotoButton = takePhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the root's layout params are left for whoever
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the returned View is the layout root itself, and parent, if
    // given, only supplies layout params. A true attachToParent requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.cod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return and lands on the exception. Because id
    // is set just before each lookup, it then holds the first id missing below rootView, and later
    // views are not looked up.
    missingId: {
      id = R.id.bufferBox;
      ExpandableContainer bufferBox = ViewBindings.findChildViewById(rootView, id);
      if (bufferBox == null) {
        break missingId;
      }

      id = R.id.instruction;
      ListRowView instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      id = R.id.instructions;
      LinearLayout instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.paymentInstructionButton;
      Button paymentInstructionButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstructionButton == null) {
        break missingId;
      }

      id = R.id.paymentInstructionHeader;
      TextView paymentInstructionHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentInstructionHeader == null) {
        break missingId;
      }

      id = R.id.points;
      LargeSectionHeaderView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.pointsBox;
      TextView pointsBox = ViewBindings.findChildViewById(rootView, id);
      if (pointsBox == null) {
        break missingId;
      }

      id = R.id.saveCredentialsButton;
      Button saveCredentialsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveCredentialsButton == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      Button takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has another type.
      return new CodItemBinding((LinearLayout) rootView, bufferBox, instruction, instructions, paymentInstructionButton, paymentInstructionHeader, points, pointsBox, saveCredentialsButton, takePhotoButton);
    }
    // getResourceName gives the readable package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
