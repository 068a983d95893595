/*
 * Declares the Dagger Android injector for OnboardingDialogFragment, with a Factory that builds it
 * from the fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;

import dagger.android.AndroidInjector;

public interface OnboardingDialogFragmentSubcomponent extends AndroidInjector<OnboardingDialogFragment> {

  interface Factory extends AndroidInjector.Factory<OnboardingDialogFragment> {
  }
}
