/*
 * Builds an UnauthorizedFlowPresenter for dependency injection by pairing one
 * UnauthorizedFlowPresenterFactory module instance with seven Providers, one for each argument of
 * the module's createPresenter. The static create only wraps the constructor, so nothing is
 * resolved when the factory is made. get pulls one value from each Provider and hands them to the
 * static createPresenter, which calls the module and rejects a null result. Code that already
 * holds resolved values can call the static createPresenter directly.
 */
package com.zenberel.delivery.ui.unauthorized;

import resources.DependenciesScopeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

/**
 * Factory that holds one module plus a provider per screenFactory, and builds an
 * UnauthorizedFlowPresenter on demand through that module.
 */
public final class UnauthorizedFlowPresenterFactory2 implements Factory<UnauthorizedFlowPresenter> {
    /**
     * The module instance whose createPresenter does the real construction; the field is final, so
     * one factory always uses the same module.
     */
    private final UnauthorizedFlowPresenterFactory module;

    /**
     * Each Provider field is read only inside get, so its value is fetched when a presenter is
     * built, not when this factory is created.
     */
    private final Provider<UnauthorizedFlowFragment> fragmentProvider;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<CountryProvider> countryProvider;

    private final Provider<ScreenFactoryContract> screenFactoryProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<DependenciesScopeHandler> scopeHandlerProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    public UnauthorizedFlowPresenterFactory2(UnauthorizedFlowPresenterFactory module,
                                             Provider<UnauthorizedFlowFragment> fragmentProvider, Provider<CourierProvider> courierProvider,
                                             Provider<CountryProvider> countryProvider, Provider<ScreenFactoryContract> screenFactoryProvider,
                                             Provider<Strings> stringsProvider, Provider<DependenciesScopeHandler> scopeHandlerProvider, Provider<AppConfigSource> appConfigProvider) {
        // Stores the module and the seven Providers without calling them and without null checks;
        // a null argument only shows up later, as a NullPointerException when get uses it.
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.courierProvider = courierProvider;
        this.countryProvider = countryProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.stringsProvider = stringsProvider;
        this.scopeHandlerProvider = scopeHandlerProvider;
        this.appConfigProvider = appConfigProvider;
    }

    /**
     * Takes values that are already resolved, not providers, and passes them on in the module's
     * own parameter order. The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static UnauthorizedFlowPresenter createPresenter(
        UnauthorizedFlowPresenterFactory instance, UnauthorizedFlowFragment fragment, CourierProvider courierProvider,
        CountryProvider countryProvider, ScreenFactoryContract screenFactory, Strings strings, DependenciesScopeHandler scopeHandler,
        AppConfigSource appConfigSource) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // neither this method nor get ever hands back a null presenter.
        return Preconditions.checkNotNullFromProvides(
                instance.createPresenter(fragment, courierProvider, countryProvider, screenFactory, strings, scopeHandler, appConfigSource));
    }

    /**
     * Static equivalent of the constructor that returns a new factory on each call and passes the
     * arguments on in the same order.
     */
    public static UnauthorizedFlowPresenterFactory2 create(UnauthorizedFlowPresenterFactory module,
                                                           Provider<UnauthorizedFlowFragment> fragmentProvider, Provider<CourierProvider> courierProvider,
                                                           Provider<CountryProvider> countryProvider, Provider<ScreenFactoryContract> screenFactoryProvider,
                                                           Provider<Strings> stringsProvider, Provider<DependenciesScopeHandler> scopeHandlerProvider, Provider<AppConfigSource> appConfigProvider) {
        return new UnauthorizedFlowPresenterFactory2(module, fragmentProvider, courierProvider,
                countryProvider, screenFactoryProvider, stringsProvider, scopeHandlerProvider, appConfigProvider);
    }

    /**
     * Every call resolves all seven Providers again and invokes the module again. This class
     * caches nothing, so whether two calls yield the same presenter depends on the Providers and
     * the module.
     */
    @Override
    public UnauthorizedFlowPresenter get() {
        // The argument order must match createPresenter's parameters.
        return createPresenter(module, fragmentProvider.get(), courierProvider.get(),
                countryProvider.get(), screenFactoryProvider.get(), stringsProvider.get(), scopeHandlerProvider.get(), appConfigProvider.get());
    }
}
