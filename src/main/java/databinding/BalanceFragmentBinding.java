/*
 * Typed holder for the balance screen layout: an ActivityBar, a total balance text, a
 * HorizontalScrollView holding a LinearLayout of balance types, a selector container and a
 * ViewPager. inflate creates the tree and passes it to bind, which resolves all six children in a
 * fixed order and stops at the first one absent. The fields are final, so a binding always refers
 * to the views it was built with.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenberel.delivery.ui.ActivityBar;

import my.delivery.R;

/**
 * Holds the views of R.layout.balance_fragment.
 */
public final class BalanceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final FrameLayout balanceTypeSelectorContainer;

  @NonNull
  public final LinearLayout balanceTypesContainer;

  @NonNull
  public final HorizontalScrollView balanceTypesScrollContainer;

  @NonNull
  public final TextView totalBalance;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: instances come only from bind, which has already checked that none of the arguments
   * is null.
   */
  private BalanceFragmentBinding(@NonNull FrameLayout rootView, @NonNull ActivityBar activityBar, @NonNull FrameLayout balanceTypeSelectorContainer, @NonNull LinearLayout balanceTypesContainer, @NonNull HorizontalScrollView balanceTypesScrollContainer, @NonNull TextView totalBalance, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.balanceTypeSelectorContainer = balanceTypeSelectorContainer;
    this.balanceTypesContainer = balanceTypesContainer;
    this.balanceTypesScrollContainer = balanceTypesScrollContainer;
    this.totalBalance = totalBalance;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent right away, and parent must then be
   * non-null because addView is called on it.
   */
  @NonNull
  public static BalanceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach, so the view returned here is the layout's own root,
    // not parent.
    View root = inflater.inflate(R.layout.balance_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, and a break exits to the error path with id naming the
    // missing view. If activityBar and balanceTypeSelectorContainer are found but
    // balanceTypesContainer is not, the message names R.id.balanceTypesContainer.
    missingId: {
      id = R.id.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.balanceTypeSelectorContainer;
      FrameLayout balanceTypeSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceTypeSelectorContainer == null) {
        break missingId;
      }

      id = R.id.balanceTypesContainer;
      LinearLayout balanceTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceTypesContainer == null) {
        break missingId;
      }

      id = R.id.balanceTypesScrollContainer;
      HorizontalScrollView balanceTypesScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceTypesScrollContainer == null) {
        break missingId;
      }

      id = R.id.totalBalance;
      TextView totalBalance = ViewBindings.findChildViewById(rootView, id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new BalanceFragmentBinding((FrameLayout) rootView, activityBar, balanceTypeSelectorContainer, balanceTypesContainer, balanceTypesScrollContainer, totalBalance, viewPager);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
