/*
 * Builds the regular onboarding screen presenter as a Dagger Factory. Each get() resolves the
 * fragment and then the shared OnboardingPresenter from their providers, passes both to the
 * module's createPresenter and rejects a null result.
 */
package com.zenberel.delivery.ui.onboarding.regular;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingRegularScreenPresenterFactory2 implements Factory<OnboardingRegularScreenPresenter> {
    private final OnboardingRegularScreenPresenterFactory module;
    private final Provider<OnboardingRegularScreenFragment> fragmentProvider;
    /**
     * Read only inside get(), so the onboarding presenter is not resolved when this factory is
     * built.
     */
    private final Provider<OnboardingPresenter> presenterProvider;

    public OnboardingRegularScreenPresenterFactory2(OnboardingRegularScreenPresenterFactory module,
            Provider<OnboardingRegularScreenFragment> fragmentProvider,
            Provider<OnboardingPresenter> presenterProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public OnboardingRegularScreenPresenter get() {
        // Java evaluates the arguments left to right, so the fragment is fetched before the
        // onboarding presenter; if the fragment provider throws, the presenter provider is never
        // called.
        return Preconditions.checkNotNullFromProvides(this.module.createPresenter(
                this.fragmentProvider.get(), this.presenterProvider.get()));
    }

    public static OnboardingRegularScreenPresenterFactory2 create(OnboardingRegularScreenPresenterFactory module,
            Provider<OnboardingRegularScreenFragment> fragmentProvider,
            Provider<OnboardingPresenter> presenterProvider) {
        return new OnboardingRegularScreenPresenterFactory2(module, fragmentProvider, presenterProvider);
    }

    /**
     * Static form of get() that takes already resolved values and applies the same null check.
     */
    public static OnboardingRegularScreenPresenter providePresenter(OnboardingRegularScreenPresenterFactory module,
            OnboardingRegularScreenFragment fragment, OnboardingPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, presenter));
    }
}
