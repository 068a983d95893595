/*
 * Supplies the onboarding presenter for the video onboarding screen as a Dagger Factory, resolving
 * the fragment on each get() and passing it to the module's provideOnboardingPresenter.
 */
package com.zenberel.delivery.ui.onboarding.video;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingVideoPresenterFactory implements Factory<OnboardingPresenter> {
    private final OnboardingVideoScreenModule module;
    private final Provider<OnboardingVideoScreenFragment> fragmentProvider;

    public OnboardingVideoPresenterFactory(OnboardingVideoScreenModule module,
            Provider<OnboardingVideoScreenFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public OnboardingPresenter get() {
        // No result is cached: each get() fetches the fragment and calls the module again, and a
        // null presenter makes checkNotNullFromProvides throw a NullPointerException.
        return Preconditions.checkNotNullFromProvides(this.module.provideOnboardingPresenter(this.fragmentProvider.get()));
    }

    public static OnboardingVideoPresenterFactory create(OnboardingVideoScreenModule module,
            Provider<OnboardingVideoScreenFragment> fragmentProvider) {
        return new OnboardingVideoPresenterFactory(module, fragmentProvider);
    }

    /**
     * Same call for callers that already hold the fragment.
     */
    public static OnboardingPresenter providePresenter(OnboardingVideoScreenModule module,
            OnboardingVideoScreenFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideOnboardingPresenter(fragment));
    }
}
