/*
 * Supplies an OnboardingFullscreenImagePresenter. It resolves the fragment and an
 * OnboardingPresenter from their providers and passes them to createPresenter on the held
 * OnboardingFullscreenImageModule. The static provideFullscreenPresenter makes that call for get
 * and for direct callers alike.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingFullscreenImagePresenterFactory
    implements Factory<OnboardingFullscreenImagePresenter> {
  /**
   * Held directly and reused for every get call; only the fragment and the presenter are resolved
   * per call.
   */
  private final OnboardingFullscreenImageModule module;

  private final Provider<OnboardingFullscreenImageFragment> fragmentProvider;

  private final Provider<OnboardingPresenter> presenterProvider;

  public OnboardingFullscreenImagePresenterFactory(OnboardingFullscreenImageModule module,
      Provider<OnboardingFullscreenImageFragment> fragmentProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
  }

  public static OnboardingFullscreenImagePresenterFactory create(
      OnboardingFullscreenImageModule module,
      Provider<OnboardingFullscreenImageFragment> fragmentProvider,
      Provider<OnboardingPresenter> presenterProvider) {
    return new OnboardingFullscreenImagePresenterFactory(module, fragmentProvider,
        presenterProvider);
  }

  @Override
  public OnboardingFullscreenImagePresenter get() {
    // Both providers are resolved anew on each call, so any sharing of the OnboardingPresenter
    // comes from that provider's own scoping, not from this factory.
    return provideFullscreenPresenter(module, fragmentProvider.get(), presenterProvider.get());
  }

  public static OnboardingFullscreenImagePresenter provideFullscreenPresenter(
      OnboardingFullscreenImageModule instance, OnboardingFullscreenImageFragment fragment,
      OnboardingPresenter presenter) {
    // A null from createPresenter becomes a NullPointerException rather than a null result.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, presenter));
  }
}
