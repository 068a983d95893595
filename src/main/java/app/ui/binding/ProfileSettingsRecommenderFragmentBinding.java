/*
 * Binds the profile_settings_recommender_fragment layout under a BaseLinearLayout root. The layout
 * holds text inputs for name, number and relation, date and time inputs with their wrapping
 * frames, and an index label. inflate builds the tree and hands it to bind, which resolves nine
 * children in a fixed order and builds the binding only when every one is present. The first
 * missing child ends the lookup with a NullPointerException carrying its resource name. A root
 * that is not a BaseLinearLayout ends it with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.zenberel.delivery.ui.EditTextNonEditable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class ProfileSettingsRecommenderFragmentBinding implements ViewBinding {
  /**
   * Typed as BaseLinearLayout, so callers reach that type's members through getRoot without
   * casting.
   */
  private final BaseLinearLayout rootView;

  public final FrameLayout callDateLayout;

  public final TextInputEditText callDateView;

  public final FrameLayout callTimeLayout;

  public final EditTextNonEditable callTimeView;

  /**
   * The field is named indexView but is looked up under R.id.index, so renaming the field does not
   * change the layout id it binds.
   */
  public final TextView indexView;

  public final TextInputEditText nameView;

  public final TextInputEditText number;

  public final FrameLayout relInputLayout;

  public final TextInputEditText relation;

  /**
   * Private, and reached only from bind after all nine lookups succeed, so no field is ever null.
   */
  private ProfileSettingsRecommenderFragmentBinding(BaseLinearLayout rootView,
      FrameLayout callDateLayout, TextInputEditText callDateView, FrameLayout callTimeLayout,
      EditTextNonEditable callTimeView, TextView indexView, TextInputEditText nameView,
      TextInputEditText number, FrameLayout relInputLayout, TextInputEditText relation) {
    this.rootView = rootView;
    this.callDateLayout = callDateLayout;
    this.callDateView = callDateView;
    this.callTimeLayout = callTimeLayout;
    this.callTimeView = callTimeView;
    this.indexView = indexView;
    this.nameView = nameView;
    this.number = number;
    this.relInputLayout = relInputLayout;
    this.relation = relation;
  }

  @Override
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  public static ProfileSettingsRecommenderFragmentBinding bind(View rootView) {
    // On the first missing view the block is left with id naming that view.
    int id;
    // The order is callDateLayout, callDateView, callTimeLayout, callTimeView, index, nameView,
    // number, relInputLayout, relation. For example, with number and relation both missing, the
    // message names number.
    missingId: {
      id = R.id.callDateLayout;
      FrameLayout callDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (callDateLayout == null) {
        break missingId;
      }

      id = R.id.callDateView;
      TextInputEditText callDateView = ViewBindings.findChildViewById(rootView, id);
      if (callDateView == null) {
        break missingId;
      }

      id = R.id.callTimeLayout;
      FrameLayout callTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (callTimeLayout == null) {
        break missingId;
      }

      id = R.id.callTimeView;
      EditTextNonEditable callTimeView = ViewBindings.findChildViewById(rootView, id);
      if (callTimeView == null) {
        break missingId;
      }

      // A missing view here is reported by its id name, index, not by the field name indexView.
      id = R.id.index;
      TextView indexView = ViewBindings.findChildViewById(rootView, id);
      if (indexView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextInputEditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.number;
      TextInputEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.relInputLayout;
      FrameLayout relInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (relInputLayout == null) {
        break missingId;
      }

      id = R.id.relation;
      TextInputEditText relation = ViewBindings.findChildViewById(rootView, id);
      if (relation == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view error.
      return new ProfileSettingsRecommenderFragmentBinding((BaseLinearLayout) rootView,
          callDateLayout, callDateView, callTimeLayout, callTimeView, indexView, nameView, number,
          relInputLayout, relation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProfileSettingsRecommenderFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attaching is left to the next step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.profile_settings_recommender_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
