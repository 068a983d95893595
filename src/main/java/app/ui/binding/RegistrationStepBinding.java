/*
 * Binds a layout whose ScrollView root contains a ButtonPlus and a LinearLayout used to hold
 * items. bind looks up actionButton, then itemsContainer, below the root, throwing with the first
 * missing id. inflate builds the layout detached, attaches it to parent only on request, then
 * passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenberel.utils.ButtonPlus;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class RegistrationStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final LinearLayout itemsContainer;

  private RegistrationStepBinding(@NonNull ScrollView rootView,
      @NonNull ButtonPlus actionButton, @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStepBinding bind(@NonNull View rootView) {
    // A missing actionButton breaks out before itemsContainer is searched, so id still holds the
    // actionButton id for the message.
    int id;
    missingId: {
      id = R.id.actionButton;
      ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the root is not a
      // ScrollView.
      return new RegistrationStepBinding((ScrollView) rootView, actionButton, itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RegistrationStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the ScrollView is returned and bound, not parent; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.registration_step_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RegistrationStepBinding.bind(root);
  }
}
