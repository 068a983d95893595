/*
 * Binds a layout whose root is a FileField and which has no child lookups. bind exposes that root
 * both through getRoot and as fileField.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import my.delivery.R;

import ru.mibetec.base.ui.views.FileField;

public final class WaitingPageFileRequisiteFragmentBinding implements ViewBinding {
  @NonNull
  private final FileField rootView;

  @NonNull
  public final FileField fileField;

  private WaitingPageFileRequisiteFragmentBinding(@NonNull FileField rootView,
      @NonNull FileField fileField) {
    this.rootView = rootView;
    this.fileField = fileField;
  }

  @Override
  @NonNull
  public FileField getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingPageFileRequisiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflate cannot fail on missing ids, because bind looks none up; only the type of the
    // root is checked.
    View root = inflater.inflate(R.layout.waiting_page_file_requisite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingPageFileRequisiteFragmentBinding bind(@NonNull View rootView) {
    // This runtime check enforces the NonNull contract, throwing a NullPointerException that names
    // rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fileField and rootView are one object. A root that is not a FileField throws
    // ClassCastException here.
    FileField fileField = (FileField) rootView;
    return new WaitingPageFileRequisiteFragmentBinding((FileField) rootView, fileField);
  }
}
