/*
 * Declares the Dagger Android injector for OnboardingFullscreenImageFragment, and its nested
 * Factory creates one from a given fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment;

import dagger.android.AndroidInjector;

public interface OnboardingFullscreenImageFragmentSubcomponent extends AndroidInjector<OnboardingFullscreenImageFragment> {

  interface Factory extends AndroidInjector.Factory<OnboardingFullscreenImageFragment> {
  }
}
