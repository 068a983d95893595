/*
 * Binds the default-navigator profile screen. inflate builds the fragment layout and passes its
 * root to bind, which looks up six child views and stores them with the RelativeLayout root in
 * final public fields. The binding holds no listeners or state beyond these view references. A
 * missing child stops bind before any object is created, so no partly filled binding ever exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import my.delivery.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultNavigatorProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeDefaultNavigatorTextView;

  @NonNull
  public final TextView checkboxTextView;

  @NonNull
  public final CheckBox choseDefaultNavigatorCheckbox;

  @NonNull
  public final RelativeLayout defaultNavigatorContainer;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  private DefaultNavigatorProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeDefaultNavigatorTextView, @NonNull TextView checkboxTextView,
      @NonNull CheckBox choseDefaultNavigatorCheckbox,
      @NonNull RelativeLayout defaultNavigatorContainer, @NonNull ImageView iconImageView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.changeDefaultNavigatorTextView = changeDefaultNavigatorTextView;
    this.checkboxTextView = checkboxTextView;
    this.choseDefaultNavigatorCheckbox = choseDefaultNavigatorCheckbox;
    this.defaultNavigatorContainer = defaultNavigatorContainer;
    this.iconImageView = iconImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultNavigatorProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView below rather than by the inflater, so the
    // root picks up the parent's layout params either way. A null parent with attachToParent true
    // fails on that addView.
    View root = inflater.inflate(R.layout.default_navigator_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultNavigatorProfileBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // Each lookup stores its id first, so after a break the variable names exactly the view that
    // was not found. Lookups run in alphabetical order of the names. For example, if both
    // checkboxTextView and nameTextView are absent, only checkboxTextView is reported.
    missingId: {
      id = R.id.changeDefaultNavigatorTextView;
      TextView changeDefaultNavigatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (changeDefaultNavigatorTextView == null) {
        break missingId;
      }

      id = R.id.checkboxTextView;
      TextView checkboxTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTextView == null) {
        break missingId;
      }

      id = R.id.choseDefaultNavigatorCheckbox;
      CheckBox choseDefaultNavigatorCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (choseDefaultNavigatorCheckbox == null) {
        break missingId;
      }

      id = R.id.defaultNavigatorContainer;
      // defaultNavigatorContainer is found among the root's descendants, so it is a nested
      // RelativeLayout separate from the one getRoot returns.
      RelativeLayout defaultNavigatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultNavigatorContainer == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      return new DefaultNavigatorProfileBinding((RelativeLayout) rootView,
          changeDefaultNavigatorTextView, checkboxTextView, choseDefaultNavigatorCheckbox,
          defaultNavigatorContainer, iconImageView, nameTextView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows the
    // id as written in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
