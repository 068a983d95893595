/*
 * Supplies the shared onboarding presenter for the regular onboarding screen as a Dagger Factory:
 * each get() resolves the fragment from its provider and asks the module's getParentPresenter for
 * the presenter.
 */
package com.zenberel.delivery.ui.onboarding.regular;

import com.zenberel.delivery.ui.onboarding.OnboardingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements Factory<OnboardingPresenter> {
    private final OnboardingRegularScreenPresenterFactory module;
    private final Provider<OnboardingRegularScreenFragment> fragmentProvider;

    public OnboardingPresenterFactory(OnboardingRegularScreenPresenterFactory module,
            Provider<OnboardingRegularScreenFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public OnboardingPresenter get() {
        // Nothing is cached here, so the module is called anew on every get(); a null return makes
        // checkNotNullFromProvides throw a NullPointerException instead of handing null to the
        // graph.
        return Preconditions.checkNotNullFromProvides(this.module.getParentPresenter(this.fragmentProvider.get()));
    }

    public static OnboardingPresenterFactory create(OnboardingRegularScreenPresenterFactory module,
            Provider<OnboardingRegularScreenFragment> fragmentProvider) {
        return new OnboardingPresenterFactory(module, fragmentProvider);
    }

    /**
     * Same lookup and null check as get(), for callers that already hold the fragment.
     */
    public static OnboardingPresenter providePresenter(OnboardingRegularScreenPresenterFactory module,
            OnboardingRegularScreenFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.getParentPresenter(fragment));
    }
}
