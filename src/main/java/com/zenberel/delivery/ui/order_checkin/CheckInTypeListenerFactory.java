package com.zenberel.delivery.ui.order_checkin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite the Listener name, this supplies CheckInTypeFragment.Parameters, built by the module's
 * provideParameters from the fragment. This is the type CheckInTypePresenterFactory takes first.
 */
public final class CheckInTypeListenerFactory implements Factory<CheckInTypeFragment.Parameters> {
    private final CheckInTypeModule module;

    private final Provider<CheckInTypeFragment> fragmentProvider;

    public CheckInTypeListenerFactory(CheckInTypeModule module,
            Provider<CheckInTypeFragment> fragmentProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
    }

    public static CheckInTypeListenerFactory create(CheckInTypeModule module,
            Provider<CheckInTypeFragment> fragmentProvider) {
        return new CheckInTypeListenerFactory(module, fragmentProvider);
    }

    public static CheckInTypeFragment.Parameters provideCheckInTypeListener(CheckInTypeModule module, CheckInTypeFragment fragment) {
        return Preconditions.checkNotNullFromProvides(module.provideParameters(fragment));
    }

    @Override
    public CheckInTypeFragment.Parameters get() {
        return provideCheckInTypeListener(this.module, this.fragmentProvider.get());
    }
}
