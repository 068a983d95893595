/*
 * Builds a TaxAppRegistrationPresenter for the dependency graph by passing a module instance and
 * three provided dependencies to the module's createPresenter method. The instance method get
 * calls get on each Provider every time it runs and routes the values through the static
 * createPresenter, so the factory itself keeps no presenter. The static create and createPresenter
 * let graph code build the factory, or a presenter from ready values, without going through get.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import selfemployed.SelfEmployedRepository;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class TaxAppRegistrationPresenterFactory2
        implements Factory<TaxAppRegistrationPresenter> {
    private final TaxAppRegistrationPresenterFactory module;

    private final Provider<SelfEmployedRepository> selfEmployedRepositoryProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<CourierProvider> courierProvider;

    public TaxAppRegistrationPresenterFactory2(TaxAppRegistrationPresenterFactory module,
            Provider<SelfEmployedRepository> selfEmployedRepositoryProvider, Provider<Strings> stringsProvider,
            Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.selfEmployedRepositoryProvider = selfEmployedRepositoryProvider;
        this.stringsProvider = stringsProvider;
        this.courierProvider = courierProvider;
    }

    public static TaxAppRegistrationPresenterFactory2 create(
            TaxAppRegistrationPresenterFactory module,
            Provider<SelfEmployedRepository> selfEmployedRepositoryProvider, Provider<Strings> stringsProvider,
            Provider<CourierProvider> courierProvider) {
        return new TaxAppRegistrationPresenterFactory2(module, selfEmployedRepositoryProvider, stringsProvider,
                courierProvider);
    }

    /**
     * Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
     * null, so a null presenter fails here instead of reaching the code that asked for it.
     */
    public static TaxAppRegistrationPresenter createPresenter(TaxAppRegistrationPresenterFactory instance,
            SelfEmployedRepository repository, Strings strings, CourierProvider courierProvider) {
        return Preconditions
                .checkNotNullFromProvides(instance.createPresenter(repository, strings, courierProvider));
    }

    @Override
    public TaxAppRegistrationPresenter get() {
        // Providers are read in parameter order: repository, strings, then courier.
        return createPresenter(module, selfEmployedRepositoryProvider.get(), stringsProvider.get(), courierProvider.get());
    }
}
