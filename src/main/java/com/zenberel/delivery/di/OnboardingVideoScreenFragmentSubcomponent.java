/*
 * Member injector for OnboardingVideoScreenFragment; the nested Factory's create takes the
 * fragment and returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenFragment;

import dagger.android.AndroidInjector;

public interface OnboardingVideoScreenFragmentSubcomponent extends AndroidInjector<OnboardingVideoScreenFragment> {
  interface Factory extends AndroidInjector.Factory<OnboardingVideoScreenFragment> {}
}
