/*
 * Supplies an OnboardingPresenter built from the fullscreen image fragment alone, through
 * createPresenterByFragment on the held OnboardingFullscreenImageModule. A null result is rejected
 * with a NullPointerException.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingPresenterByFragmentFactory implements Factory<OnboardingPresenter> {
  private final OnboardingFullscreenImageModule module;

  private final Provider<OnboardingFullscreenImageFragment> fragmentProvider;

  public OnboardingPresenterByFragmentFactory(OnboardingFullscreenImageModule module,
      Provider<OnboardingFullscreenImageFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static OnboardingPresenterByFragmentFactory create(OnboardingFullscreenImageModule module,
      Provider<OnboardingFullscreenImageFragment> fragmentProvider) {
    return new OnboardingPresenterByFragmentFactory(module, fragmentProvider);
  }

  @Override
  public OnboardingPresenter get() {
    // The fragment is the only input and is resolved on every call; this factory keeps no
    // presenter between calls.
    return provideOnboardingPresenter(module, fragmentProvider.get());
  }

  public static OnboardingPresenter provideOnboardingPresenter(
      OnboardingFullscreenImageModule instance, OnboardingFullscreenImageFragment fragment) {
    // Static, so callers that already hold a resolved fragment can get a presenter without
    // building this factory.
    return Preconditions.checkNotNullFromProvides(instance.createPresenterByFragment(fragment));
  }
}
