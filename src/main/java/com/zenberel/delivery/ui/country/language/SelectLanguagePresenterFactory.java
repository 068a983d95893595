/*
 * Supplies SelectLanguagePresenter instances for Dagger, drawing a fragment, a country provider, a
 * server locale provider, an app config source and a region provider from their providers on each
 * get() call. get() passes these values to the static provideSelectLanguagePresenter, which
 * forwards them with the module to createPresenter. Callers that already hold the values can use
 * the static method directly.
 */
package com.zenberel.delivery.ui.country.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

import javax.inject.Provider;

/**
 * Dagger factory for SelectLanguagePresenter; SelectLanguagePresenterFactory2.createPresenter does the
 * construction. A new dependency has to be added to the fields, both parameter lists,
 * provideSelectLanguagePresenter and get() together.
 */
public final class SelectLanguagePresenterFactory implements Factory<SelectLanguagePresenter> {

    /**
     * Used as a plain object, so every presenter is built by this one instance.
     */
    private final SelectLanguagePresenterFactory2 module;
    /**
     * A provider, resolved through fragment.get() on every get() call, so the fragment is looked
     * up afresh each time.
     */
    private final Provider<SelectLanguageFragment> fragment;
    private final Provider<CountryProvider> countryProvider;
    private final Provider<ServerLocaleProvider> serverLocaleProvider;
    private final Provider<AppConfigSource> appConfigProvider;
    private final Provider<RegionProviderContract> regionProvider;

    public SelectLanguagePresenterFactory(
            SelectLanguagePresenterFactory2 module,
            Provider<SelectLanguageFragment> fragment,
            Provider<CountryProvider> countryProvider,
            Provider<ServerLocaleProvider> serverLocaleProvider,
            Provider<AppConfigSource> appConfigProvider,
            Provider<RegionProviderContract> regionProvider) {
        this.module = module;
        this.fragment = fragment;
        this.countryProvider = countryProvider;
        this.serverLocaleProvider = serverLocaleProvider;
        this.appConfigProvider = appConfigProvider;
        this.regionProvider = regionProvider;
    }

    /**
     * Stores the providers without resolving them; no value is requested until get() runs.
     */
    public static SelectLanguagePresenterFactory newInstance(
            SelectLanguagePresenterFactory2 module,
            Provider<SelectLanguageFragment> fragment,
            Provider<CountryProvider> countryProvider,
            Provider<ServerLocaleProvider> serverLocaleProvider,
            Provider<AppConfigSource> appConfigProvider,
            Provider<RegionProviderContract> regionProvider) {
        return new SelectLanguagePresenterFactory(module, fragment, countryProvider, serverLocaleProvider, appConfigProvider, regionProvider);
    }

    public static SelectLanguagePresenter provideSelectLanguagePresenter(
            SelectLanguagePresenterFactory2 module,
            SelectLanguageFragment fragment,
            CountryProvider country,
            ServerLocaleProvider serverLocale,
            AppConfigSource appConfig,
            RegionProviderContract regionProvider) {
        // The parameters map one to one onto the fields even where the names differ (country,
        // serverLocale, appConfig). A null result from createPresenter raises a
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, country, serverLocale, appConfig, regionProvider));
    }

    @Override
    public SelectLanguagePresenter get() {
        // Each provider is resolved once per call, in the order createPresenter takes its
        // arguments.
        return provideSelectLanguagePresenter(
                module,
                fragment.get(),
                countryProvider.get(),
                serverLocaleProvider.get(),
                appConfigProvider.get(),
                regionProvider.get()
        );
    }
}
