/*
 * Dagger Android injector for OnboardingRegularScreenFragment; the nested Builder serves as the
 * factory that creates injector instances.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenFragment;
import dagger.android.AndroidInjector;

public interface OnboardingRegularScreenFragmentComponent extends AndroidInjector<OnboardingRegularScreenFragment> {
  interface Builder extends AndroidInjector.Factory<OnboardingRegularScreenFragment> {
  }
}
