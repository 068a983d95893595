/*
 * Binds the onboarding dialog layout: a constraint root holding a dimming background view, a close
 * button container, a locked-state text, a page indicator and a custom pager. inflate creates the
 * tree and delegates to bind. bind checks the five children in a fixed order and fails on the
 * first one that is absent. The holder keeps direct references to the five views, so later code
 * needs no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberel.delivery.ui.CustomViewPager;
import com.zenberel.utils.PageControl;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

public final class OnboardingDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blackBackground;

  @NonNull
  public final FrameLayout closeButton;

  @NonNull
  public final TextView lockedView;

  @NonNull
  public final PageControl pageControl;

  @NonNull
  public final CustomViewPager viewPager;

  private OnboardingDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blackBackground, @NonNull FrameLayout closeButton,
      @NonNull TextView lockedView, @NonNull PageControl pageControl,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.blackBackground = blackBackground;
    this.closeButton = closeButton;
    this.lockedView = lockedView;
    this.pageControl = pageControl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only contributes layout params. The root is not attached to it until the check
    // below.
    View root = inflater.inflate(R.layout.onboarding_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingDialogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.blackBackground;
      // blackBackground is typed as plain View, so a view of any type with this id satisfies the
      // lookup.
      View blackBackground = ViewBindings.findChildViewById(rootView, id);
      if (blackBackground == null) {
        break missingId;
      }

      id = R.id.closeButton;
      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.lockedView;
      TextView lockedView = ViewBindings.findChildViewById(rootView, id);
      if (lockedView == null) {
        break missingId;
      }

      id = R.id.pageControl;
      // PageControl and CustomViewPager are project types, and the assignment casts the result.
      // The layout must therefore declare these exact classes or subclasses of them.
      PageControl pageControl = ViewBindings.findChildViewById(rootView, id);
      if (pageControl == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The children found above may
      // sit at any depth beneath it.
      return new OnboardingDialogFragmentBinding((ConstraintLayout) rootView, blackBackground,
          closeButton, lockedView, pageControl, viewPager);
    }
    // The lookups run in order, so if both lockedView and viewPager are missing, the message names
    // only lockedView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
