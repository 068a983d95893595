/*
 * Binds the promo code screen layout to typed fields: its toolbar, the promo layout with its
 * title, description, code and share icon, the code input with its error text, the submit button
 * and the progress bar. inflate builds the layout and passes its LinearLayout root to bind. bind
 * looks up the ten views by id in field order and throws NullPointerException naming the first
 * missing one. The private constructor only stores what bind found, so each field is set once and
 * never null.
 */
package com.zenberel.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.delivery.R;

/**
 * Holds the views of R.layout.promo_code_fragment.
 */
public final class PromoCodeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. bind casts the bound view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar promoCodesInputToolbar;

  @NonNull
  public final LinearLayout promoCodeLayout;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final TextView promoCode;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Typed as EditText, so a view of another class under promoCodeInput makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final EditText promoCodeInput;

  @NonNull
  public final TextView error;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar progressBar;

  private PromoCodeFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar promoCodesInputToolbar, @NonNull LinearLayout promoCodeLayout, @NonNull TextView promoTitle, @NonNull TextView promoDescription, @NonNull TextView promoCode, @NonNull ImageView shareIcon, @NonNull EditText promoCodeInput, @NonNull TextView error, @NonNull Button submitButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.promoCodesInputToolbar = promoCodesInputToolbar;
    this.promoCodeLayout = promoCodeLayout;
    this.promoTitle = promoTitle;
    this.promoDescription = promoDescription;
    this.promoCode = promoCode;
    this.shareIcon = shareIcon;
    this.promoCodeInput = promoCodeInput;
    this.error = error;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the parent, when given, only lends layout params. Adding to it
    // is done below only when attachToParent is true.
    View root = inflater.inflate(R.layout.promo_code_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and the first null breaks out with id left at that view's id. For
    // example, a layout without R.id.error fails after promoCodeInput was found and never looks up
    // submitButton or progressBar.
    missingId: {
      id = R.id.promoCodesInputToolbar;
      Toolbar promoCodesInputToolbar = ViewBindings.findChildViewById(rootView, id);
      if (promoCodesInputToolbar == null) {
        break missingId;
      }

      id = R.id.promoCodeLayout;
      LinearLayout promoCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeLayout == null) {
        break missingId;
      }

      id = R.id.promoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.promoDescription;
      TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.promoCode;
      TextView promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.promoCodeInput;
      EditText promoCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new PromoCodeFragmentBinding((LinearLayout) rootView, promoCodesInputToolbar, promoCodeLayout, promoTitle, promoDescription, promoCode, shareIcon, promoCodeInput, error, submitButton, progressBar);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
