/*
 * Dagger factory for CheckInTypeFragment.Parameters. Each get() takes the fragment from its
 * provider and hands it, with the module, to the static provideParameters, which calls the
 * module's provideParameters and rejects a null result. The static create and provideParameters
 * let callers build the factory or the value without going through an instance.
 */
package com.zenberel.delivery.ui.order_checkin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CheckInTypeFragment.Parameters, built by the module's provideParameters from the
 * fragment. This is the type CheckInTypePresenterFactory takes first.
 */
public final class CheckInTypeParametersFactory implements Factory<CheckInTypeFragment.Parameters> {
    private final CheckInTypeModule module;

    private final Provider<CheckInTypeFragment> fragmentProvider;

    public CheckInTypeParametersFactory(CheckInTypeModule module,
            Provider<CheckInTypeFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static CheckInTypeParametersFactory create(CheckInTypeModule module,
            Provider<CheckInTypeFragment> fragmentProvider) {
        return new CheckInTypeParametersFactory(module, fragmentProvider);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static CheckInTypeFragment.Parameters provideParameters(CheckInTypeModule module, CheckInTypeFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideParameters(fragment));
    }

    @Override
    public CheckInTypeFragment.Parameters get() {
        // Nothing is cached: every call asks the fragment provider and the module again.
        return provideParameters(this.module, this.fragmentProvider.get());
    }
}
