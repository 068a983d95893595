/*
 * Inflates the profile date field layout and binds its DateRequisiteField child plus the
 * BaseFrameLayout root, exposed again as container. inflate optionally attaches the root to parent
 * before bind, and bind throws a NullPointerException naming dateField when that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.profile.settings.views.DateRequisiteField;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseFrameLayout;

public final class ProfileSettingsDateFieldBinding implements ViewBinding {
  @NonNull
  private final BaseFrameLayout rootView;

  @NonNull
  public final DateRequisiteField dateField;

  @NonNull
  public final BaseFrameLayout container;

  private ProfileSettingsDateFieldBinding(@NonNull BaseFrameLayout rootView,
      @NonNull DateRequisiteField dateField, @NonNull BaseFrameLayout container) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.container = container;
  }

  @Override
  @NonNull
  public BaseFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsDateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate for layout parameters with attachToRoot false, so the inflated
    // view is returned rather than parent.
    View root = inflater.inflate(R.layout.profile_settings_date_field_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsDateFieldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Only one ID is looked up, so a failure always reports dateField.
    missingId: {
      id = R.id.dateField;
      DateRequisiteField dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      // The root serves as container through a cast; a root of another type throws
      // ClassCastException.
      BaseFrameLayout container = (BaseFrameLayout) rootView;

      return new ProfileSettingsDateFieldBinding((BaseFrameLayout) rootView, dateField, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
