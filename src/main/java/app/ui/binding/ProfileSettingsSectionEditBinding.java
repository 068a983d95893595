/*
 * Binds the profile section edit screen: a LinearLayout root holding a title, an action TextView,
 * a back ImageView, a NestedScrollView and a blocks LinearLayout. inflate builds the tree and
 * calls bind, which resolves five children by ID and throws with the first absent ID. The content
 * field is the root itself rather than a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class ProfileSettingsSectionEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  /**
   * Bound from the ID backNavigationButton, not an ID named after this field, so a rename on
   * either side must keep the lookup in step.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout blocks;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final TextView title;

  private ProfileSettingsSectionEditBinding(@NonNull LinearLayout rootView, @NonNull TextView action,
      @NonNull ImageView backButton, @NonNull LinearLayout blocks, @NonNull LinearLayout content,
      @NonNull NestedScrollView scroller, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.backButton = backButton;
    this.blocks = blocks;
    this.content = content;
    this.scroller = scroller;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSettingsSectionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_settings_section_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSettingsSectionEditBinding bind(@NonNull View rootView) {
    // Lookups run in the order action, backNavigationButton, blocks, scroller, title. Only the
    // first absent one is reported, even if several are missing.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The lookup ID differs from the field name, so a missing view here is reported as
      // backNavigationButton in the exception message.
      id = R.id.backNavigationButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blocks;
      LinearLayout blocks = ViewBindings.findChildViewById(rootView, id);
      if (blocks == null) {
        break missingId;
      }

      // content is the root obtained by cast, so it needs no null check. It and getRoot() return
      // the same LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ProfileSettingsSectionEditBinding((LinearLayout) rootView, action, backButton,
          blocks, content, scroller, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
