/*
 * Binds the waiting page photo requisite layout, whose FrameLayout root holds one SelectField.
 * inflate creates the tree, and bind looks up the SelectField by id and stores it with the root.
 */
package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.SelectField;

import my.delivery.R;

/**
 * Holds the views of R.layout.waiting_page_photo_requisite_fragment.
 */
public final class WaitingPagePhotoRequisiteFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view the layout declares under R.id.selectField must be a SelectField. The lookup's result
   * is assigned to this type, so a view of another type fails with ClassCastException inside bind.
   */
  @NonNull
  public final SelectField selectField;

  private WaitingPagePhotoRequisiteFragmentBinding(@NonNull FrameLayout rootView, @NonNull SelectField selectField) {
    this.rootView = rootView;
    this.selectField = selectField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingPagePhotoRequisiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingPagePhotoRequisiteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The root is
    // added through parent.addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.waiting_page_photo_requisite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingPagePhotoRequisiteFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup: when it finds nothing, the exception names R.id.selectField by its full
      // resource name.
      id = R.id.selectField;
      SelectField selectField = ViewBindings.findChildViewById(rootView, id);
      if (selectField == null) {
        break missingId;
      }

      return new WaitingPagePhotoRequisiteFragmentBinding((FrameLayout) rootView, selectField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
