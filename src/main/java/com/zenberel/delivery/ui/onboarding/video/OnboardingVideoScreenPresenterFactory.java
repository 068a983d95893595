/*
 * Builds the video onboarding screen presenter as a Dagger Factory. Each get() resolves the
 * fragment and then the shared OnboardingPresenter and hands both to the module's
 * provideOnboardingVideoScreenPresenter, so the module is asked for a presenter on every call.
 */
package com.zenberel.delivery.ui.onboarding.video;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingVideoScreenPresenterFactory implements Factory<OnboardingVideoScreenPresenter> {
    private final OnboardingVideoScreenModule module;
    private final Provider<OnboardingVideoScreenFragment> fragmentProvider;
    private final Provider<OnboardingPresenter> presenterProvider;

    public OnboardingVideoScreenPresenterFactory(OnboardingVideoScreenModule module,
            Provider<OnboardingVideoScreenFragment> fragmentProvider,
            Provider<OnboardingPresenter> presenterProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public OnboardingVideoScreenPresenter get() {
        // Arguments are evaluated left to right: the fragment is fetched first, and if the
        // fragment provider throws, the presenter provider is never asked; a null result raises a
        // NullPointerException from checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(this.module.provideOnboardingVideoScreenPresenter(
                this.fragmentProvider.get(),
                this.presenterProvider.get()));
    }

    public static OnboardingVideoScreenPresenterFactory create(OnboardingVideoScreenModule module,
            Provider<OnboardingVideoScreenFragment> fragmentProvider,
            Provider<OnboardingPresenter> presenterProvider) {
        return new OnboardingVideoScreenPresenterFactory(module, fragmentProvider, presenterProvider);
    }

    /**
     * Static twin of get() for already resolved values.
     */
    public static OnboardingVideoScreenPresenter providePresenter(OnboardingVideoScreenModule module,
            OnboardingVideoScreenFragment fragment, OnboardingPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(module.provideOnboardingVideoScreenPresenter(fragment, presenter));
    }
}
