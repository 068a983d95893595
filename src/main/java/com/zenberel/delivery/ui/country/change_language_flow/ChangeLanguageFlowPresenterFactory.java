/*
 * Supplies ChangeLanguageFlowPresenter instances for Dagger. get() pulls a fragment, a screen
 * factory, a country provider and a courier provider from their providers and passes them, with
 * the module, to provideChangeLanguageFlowPresenter, which calls module.create. The static method
 * can also be called directly when the dependencies are already in hand. No presenter is cached,
 * so each get() call invokes create again.
 */
package com.zenberel.delivery.ui.country.change_language_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class ChangeLanguageFlowPresenterFactory implements Factory<ChangeLanguageFlowPresenter> {

    /**
     * Held as a plain object, not a provider, so every presenter comes from this one module
     * instance.
     */
    private final PresenterFactory module;
    private final Provider<ChangeLanguageFlowFragment> fragmentProvider;
    private final Provider<ScreenFactory> screenFactoryProvider;
    private final Provider<CountryProvider> countryProvider;
    private final Provider<CourierProvider> courierProvider;

    public ChangeLanguageFlowPresenterFactory(
            PresenterFactory module,
            Provider<ChangeLanguageFlowFragment> fragmentProvider,
            Provider<ScreenFactory> screenFactoryProvider,
            Provider<CountryProvider> countryProvider,
            Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.countryProvider = countryProvider;
        this.courierProvider = courierProvider;
    }

    /**
     * Only wraps the constructor; no provider is asked for a value until get() runs.
     */
    public static ChangeLanguageFlowPresenterFactory newInstance(
            PresenterFactory module,
            Provider<ChangeLanguageFlowFragment> fragmentProvider,
            Provider<ScreenFactory> screenFactoryProvider,
            Provider<CountryProvider> countryProvider,
            Provider<CourierProvider> courierProvider) {
        return new ChangeLanguageFlowPresenterFactory(module, fragmentProvider, screenFactoryProvider, countryProvider, courierProvider);
    }

    public static ChangeLanguageFlowPresenter provideChangeLanguageFlowPresenter(
            PresenterFactory module,
            ChangeLanguageFlowFragment fragment,
            ScreenFactory screenFactory,
            CountryProvider countryProvider,
            CourierProvider courierProvider) {
        // checkNotNullFromProvides turns a null result from create into an immediate
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.create(fragment, screenFactory, countryProvider, courierProvider));
    }

    @Override
    public ChangeLanguageFlowPresenter get() {
        // Each provider is asked once per call, in argument order: fragment, screen factory,
        // country, courier.
        return provideChangeLanguageFlowPresenter(
                module,
                fragmentProvider.get(),
                screenFactoryProvider.get(),
                countryProvider.get(),
                courierProvider.get());
    }
}
