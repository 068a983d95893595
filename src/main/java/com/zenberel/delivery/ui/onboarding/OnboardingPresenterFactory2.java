/*
 * Supplies an OnboardingPresenter by resolving the dialog fragment and the onboarding source from
 * their providers and passing both to createPresenter on the held OnboardingPresenterFactory
 * instance. The static provideOnboardingPresenter makes that call, so get and direct callers go
 * through the same null check.
 */
package com.zenberel.delivery.ui.onboarding;

import com.zenberel.delivery.model.onboarding.OnboardingSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingPresenterFactory2 implements Factory<OnboardingPresenter> {
  private final OnboardingPresenterFactory module;

  private final Provider<OnboardingDialogFragment> fragmentProvider;

  private final Provider<OnboardingSource> onboardingProvider;

  public OnboardingPresenterFactory2(OnboardingPresenterFactory module,
      Provider<OnboardingDialogFragment> fragmentProvider,
      Provider<OnboardingSource> onboardingProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.onboardingProvider = onboardingProvider;
  }

  public static OnboardingPresenterFactory2 create(OnboardingPresenterFactory module,
      Provider<OnboardingDialogFragment> fragmentProvider,
      Provider<OnboardingSource> onboardingProvider) {
    return new OnboardingPresenterFactory2(module, fragmentProvider, onboardingProvider);
  }

  @Override
  public OnboardingPresenter get() {
    // Both providers are queried on each call, the fragment first, and no presenter is kept
    // between calls.
    return provideOnboardingPresenter(module, fragmentProvider.get(), onboardingProvider.get());
  }

  public static OnboardingPresenter provideOnboardingPresenter(OnboardingPresenterFactory instance,
      OnboardingDialogFragment fragment, OnboardingSource onboardingSource) {
    // A null from createPresenter becomes a NullPointerException instead of a null result.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, onboardingSource));
  }
}
