/*
 * Factory that builds a ProfileSettingsPresenter by passing eight provided dependencies to the
 * ProfileSettingsPresenterFactory module's createPresenter method. get calls get on each Provider
 * every time it runs and feeds the values through the static createPresenter, so the factory never
 * caches a presenter. That static method wraps the module's result in
 * Preconditions.checkNotNullFromProvides, which throws a NullPointerException on null. The static
 * create only forwards its arguments to the constructor in the same order.
 */
package com.zenberel.delivery.ui.profile.settings;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigator.NavigatorStore;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class ProfileSettingsPresenterFactory2
        implements Factory<ProfileSettingsPresenter> {
    /**
     * The module that holds createPresenter; it is called as an instance, so the same module
     * object serves every presenter this factory builds.
     */
    private final ProfileSettingsPresenterFactory module;

    /**
     * Supplies the AppConfigSource; each of the other fields likewise holds one Provider named
     * after the type it yields.
     */
    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<ProfileSettingsProvider> profileSettingsProvider;

    private final Provider<CountryProvider> countryProvider;

    private final Provider<RegionProviderContract> regionProvider;

    private final Provider<ServerLocaleProvider> serverLocaleProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<NavigatorStore> navigatorStoreProvider;

    private final Provider<CourierProvider> courierProvider;

    public ProfileSettingsPresenterFactory2(ProfileSettingsPresenterFactory module,
            Provider<AppConfigSource> appConfigProvider,
            Provider<ProfileSettingsProvider> profileSettingsProvider,
            Provider<CountryProvider> countryProvider,
            Provider<RegionProviderContract> regionProvider,
            Provider<ServerLocaleProvider> serverLocaleProvider,
            Provider<Strings> stringsProvider, Provider<NavigatorStore> navigatorStoreProvider,
            Provider<CourierProvider> courierProvider) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.profileSettingsProvider = profileSettingsProvider;
        this.countryProvider = countryProvider;
        this.regionProvider = regionProvider;
        this.serverLocaleProvider = serverLocaleProvider;
        this.stringsProvider = stringsProvider;
        this.navigatorStoreProvider = navigatorStoreProvider;
        this.courierProvider = courierProvider;
    }

    public static ProfileSettingsPresenterFactory2 create(ProfileSettingsPresenterFactory module,
            Provider<AppConfigSource> appConfigProvider,
            Provider<ProfileSettingsProvider> profileSettingsProvider,
            Provider<CountryProvider> countryProvider,
            Provider<RegionProviderContract> regionProvider,
            Provider<ServerLocaleProvider> serverLocaleProvider,
            Provider<Strings> stringsProvider, Provider<NavigatorStore> navigatorStoreProvider,
            Provider<CourierProvider> courierProvider) {
        // The argument order matches the constructor's parameter order, which is also the order in
        // which get later reads the Providers.
        return new ProfileSettingsPresenterFactory2(module, appConfigProvider, profileSettingsProvider, countryProvider, regionProvider, serverLocaleProvider, stringsProvider, navigatorStoreProvider, courierProvider);
    }

    /**
     * Values reach the module's createPresenter in this order: app config, profile settings,
     * country, region, server locale, strings, navigator store, courier.
     */
    public static ProfileSettingsPresenter createPresenter(ProfileSettingsPresenterFactory instance,
            AppConfigSource appConfig, ProfileSettingsProvider profileSettings, CountryProvider country,
            RegionProviderContract region, ServerLocaleProvider serverLocale, Strings strings,
            NavigatorStore navigatorStore, CourierProvider courier) {
        return Preconditions
                .checkNotNullFromProvides(instance.createPresenter(appConfig, profileSettings, country, region, serverLocale, strings, navigatorStore, courier));
    }

    @Override
    public ProfileSettingsPresenter get() {
        // Every Provider is read before the module is called, in parameter order, so a Provider
        // that throws stops construction before createPresenter runs.
        return createPresenter(module, appConfigProvider.get(), profileSettingsProvider.get(), countryProvider.get(),
                regionProvider.get(), serverLocaleProvider.get(), stringsProvider.get(), navigatorStoreProvider.get(),
                courierProvider.get());
    }
}
