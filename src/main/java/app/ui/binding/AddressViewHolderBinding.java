/*
 * Wraps the views of the address_view_holder layout in typed fields, so callers reach each child
 * without repeated lookups. inflate builds the view tree and passes its root to bind. bind looks
 * up each required child by id, stops at the first one it cannot find and reports it by resource
 * name. The private constructor runs only when every lookup succeeds, and both getRoot and
 * contentFrame return the root FrameLayout itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.MetroTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class AddressViewHolderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores this same object in contentFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clientOrderIdCaption;

  @NonNull
  public final TextView deleteMark;

  @NonNull
  public final RecyclerView detailsView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView expandArrowView;

  @NonNull
  public final ExpandableContainer expandableContainer;

  @NonNull
  public final ExpandableLayout extensionLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView metroDistanceView;

  @NonNull
  public final MetroTextView metroTextView;

  @NonNull
  public final LinearLayout packagesContainer;

  @NonNull
  public final TextView pointIndexView;

  /**
   * Not looked up by id: bind stores the root view here, so this field and getRoot() refer to the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout sectionHeaderLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * the NonNull parameter annotations rely on.
   */
  private AddressViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView clientOrderIdCaption, @NonNull TextView deleteMark,
      @NonNull RecyclerView detailsView, @NonNull View dividerView,
      @NonNull ImageView expandArrowView, @NonNull ExpandableContainer expandableContainer,
      @NonNull ExpandableLayout extensionLayout, @NonNull RelativeLayout headerLayout,
      @NonNull TextView metroDistanceView, @NonNull MetroTextView metroTextView,
      @NonNull LinearLayout packagesContainer, @NonNull TextView pointIndexView,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout sectionHeaderLayout) {
    this.rootView = rootView;
    this.clientOrderIdCaption = clientOrderIdCaption;
    this.deleteMark = deleteMark;
    this.detailsView = detailsView;
    this.dividerView = dividerView;
    this.expandArrowView = expandArrowView;
    this.expandableContainer = expandableContainer;
    this.extensionLayout = extensionLayout;
    this.headerLayout = headerLayout;
    this.metroDistanceView = metroDistanceView;
    this.metroTextView = metroTextView;
    this.packagesContainer = packagesContainer;
    this.pointIndexView = pointIndexView;
    this.contentFrame = contentFrame;
    this.sectionHeaderLayout = sectionHeaderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so the parent only shapes the root's layout
   * params; the root is then added by hand when attachToParent is true. In that case parent must
   * not be null, because addView is called on it.
   */
  @NonNull
  public static AddressViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // id is set before each lookup, so a failed lookup breaks out with id still holding the id
    // just tried. For example, if clientOrderIdCaption is found but deleteMark is not, the break
    // fires with id equal to R.id.deleteMark, and the message names that id.
    missingId: {
      id = R.id.clientOrderIdCaption;
      TextView clientOrderIdCaption = ViewBindings.findChildViewById(rootView, id);
      if (clientOrderIdCaption == null) {
        break missingId;
      }

      id = R.id.deleteMark;
      TextView deleteMark = ViewBindings.findChildViewById(rootView, id);
      if (deleteMark == null) {
        break missingId;
      }

      // Several ids are shorter than the fields they fill: details, divider, expandArrow,
      // extension, header and pointIndex feed detailsView, dividerView, expandArrowView,
      // extensionLayout, headerLayout and pointIndexView.
      id = R.id.details;
      RecyclerView detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrowView = ViewBindings.findChildViewById(rootView, id);
      if (expandArrowView == null) {
        break missingId;
      }

      id = R.id.expandableContainer;
      ExpandableContainer expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = R.id.extension;
      ExpandableLayout extensionLayout = ViewBindings.findChildViewById(rootView, id);
      if (extensionLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.metroDistanceView;
      TextView metroDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (metroDistanceView == null) {
        break missingId;
      }

      id = R.id.metroTextView;
      MetroTextView metroTextView = ViewBindings.findChildViewById(rootView, id);
      if (metroTextView == null) {
        break missingId;
      }

      id = R.id.packagesContainer;
      LinearLayout packagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (packagesContainer == null) {
        break missingId;
      }

      id = R.id.pointIndex;
      TextView pointIndexView = ViewBindings.findChildViewById(rootView, id);
      if (pointIndexView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, before the
      // sectionHeaderLayout lookup runs. This step leaves id unchanged because it cannot come up
      // empty.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.sectionHeaderLayout;
      LinearLayout sectionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderLayout == null) {
        break missingId;
      }

      return new AddressViewHolderBinding((FrameLayout) rootView, clientOrderIdCaption, deleteMark,
          detailsView, dividerView, expandArrowView, expandableContainer, extensionLayout,
          headerLayout, metroDistanceView, metroTextView, packagesContainer, pointIndexView,
          contentFrame, sectionHeaderLayout);
    }
    // Reached only through a break; getResourceName turns the saved id into its full name, and the
    // failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
