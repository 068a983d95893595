/*
 * Builds a RegistrationApprovedPresenter on request for dependency injection. A stored module is
 * paired with Providers for a WaitingPageProviderContract and a Strings value. create only wraps
 * the constructor. get resolves both Providers and passes the values to proxyProvidePresenter,
 * which calls the module's createPresenter and is also available to callers that already hold both
 * values.
 */
package com.zenberel.delivery.ui.waiting_page.approved;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RegistrationApprovedPresenterFactory2 implements Factory<RegistrationApprovedPresenter> {
    private final RegistrationApprovedPresenterFactory module;

    private final Provider<WaitingPageProviderContract> waitingPageProvider;

    private final Provider<Strings> stringsProvider;

    public RegistrationApprovedPresenterFactory2(RegistrationApprovedPresenterFactory module,
                                                 Provider<WaitingPageProviderContract> waitingPageProvider, Provider<Strings> stringsProvider) {
        this.module = module;
        this.waitingPageProvider = waitingPageProvider;
        this.stringsProvider = stringsProvider;
    }

    public static RegistrationApprovedPresenterFactory2 create(RegistrationApprovedPresenterFactory module,
                                                               Provider<WaitingPageProviderContract> waitingPageProvider, Provider<Strings> stringsProvider) {
        return new RegistrationApprovedPresenterFactory2(module, waitingPageProvider, stringsProvider);
    }

    /**
     * Takes values that are already resolved. The module's result goes through Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static RegistrationApprovedPresenter proxyProvidePresenter(RegistrationApprovedPresenterFactory instance,
                                                                      WaitingPageProviderContract waitingPageProvider, Strings strings) {
        // Throws a NullPointerException if the module returns null, so neither this method nor get
        // returns a null presenter.
        return Preconditions.checkNotNullFromProvides(
                instance.createPresenter(waitingPageProvider, strings));
    }

    @Override
    public RegistrationApprovedPresenter get() {
        // Both Providers are read again on every call and nothing is cached here, so each call
        // asks the module for a presenter anew.
        return proxyProvidePresenter(module, waitingPageProvider.get(), stringsProvider.get());
    }
}
