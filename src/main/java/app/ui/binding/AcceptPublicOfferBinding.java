/*
 * Wraps a layout whose root is a FrameLayout and exposes its button, SupportWebView and
 * ProgressView as fields. Both entry points end in bind. bind looks up each child by ID in a fixed
 * order and builds the holder only when all three are found. Otherwise it throws a
 * NullPointerException naming the first ID that was not found. Once built, the root and fields
 * never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

import ru.mibetec.base.ui.views.ProgressView;
import ru.mibetec.base.ui.views.SupportWebView;

/**
 * Immutable holder; getRoot returns the FrameLayout the three child views were found under.
 */
public final class AcceptPublicOfferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final SupportWebView browser;

  @NonNull
  public final ProgressView progress;

  private AcceptPublicOfferBinding(@NonNull FrameLayout rootView, @NonNull Button acceptButton,
      @NonNull SupportWebView browser, @NonNull ProgressView progress) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.browser = browser;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptPublicOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent,
    // which is the view bind needs to cast, while the parent still supplies layout params; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.profile_settings_fragment_backpack_accept_public_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptPublicOfferBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the ID that failed; e.g. if
    // the button is found but the browser is not, the message names the browser ID.
    missingId: {
      id = R.id.acceptPublicOfferButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.browser;
      SupportWebView browser = ViewBindings.findChildViewById(rootView, id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AcceptPublicOfferBinding((FrameLayout) rootView, acceptButton, browser, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
