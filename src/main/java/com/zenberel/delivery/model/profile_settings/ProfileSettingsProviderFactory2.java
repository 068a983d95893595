/*
 * Supplies a ProfileSettingsProvider to Dagger by resolving five dependencies and passing them to
 * ProfileSettingsProviderFactory.createProfileSettingsProvider. get() reads each Provider, then
 * goes through the static provideProfileSettingsProvider, which wraps the module call in a null
 * check. The static create only wraps the constructor, so both construction routes store the same
 * six references.
 */
package com.zenberel.delivery.model.profile_settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class ProfileSettingsProviderFactory2 implements Factory<ProfileSettingsProvider> {
   private final ProfileSettingsProviderFactory module;

   /**
    * Goes to the module as the first argument.
    */
   private final Provider<ApiBuilder> apiBuilder;

   /**
    * Provides a Country value itself, not a CountryProvider, so the module receives one resolved
    * country per get() call.
    */
   private final Provider<Country> country;

   private final Provider<AppConfigSource> appConfigProvider;

   private final Provider<ServerLocaleProvider> serverLocaleProvider;

   private final Provider<CourierProvider> courierProvider;

   public ProfileSettingsProviderFactory2(ProfileSettingsProviderFactory module, Provider<ApiBuilder> apiBuilder, Provider<Country> country, Provider<AppConfigSource> appConfigProvider, Provider<ServerLocaleProvider> serverLocaleProvider, Provider<CourierProvider> courierProvider) {
      this.module = module;
      this.apiBuilder = apiBuilder;
      this.country = country;
      this.appConfigProvider = appConfigProvider;
      this.serverLocaleProvider = serverLocaleProvider;
      this.courierProvider = courierProvider;
   }

   public static ProfileSettingsProviderFactory2 create(ProfileSettingsProviderFactory module, Provider<ApiBuilder> apiBuilder, Provider<Country> country, Provider<AppConfigSource> appConfigProvider, Provider<ServerLocaleProvider> serverLocaleProvider, Provider<CourierProvider> courierProvider) {
      return new ProfileSettingsProviderFactory2(module, apiBuilder, country, appConfigProvider, serverLocaleProvider, courierProvider);
   }

   public static ProfileSettingsProvider provideProfileSettingsProvider(ProfileSettingsProviderFactory instance, ApiBuilder apiBuilder, Country country, AppConfigSource appConfigProvider, ServerLocaleProvider serverLocaleProvider, CourierProvider courierProvider) {
      // A null result from createProfileSettingsProvider fails here with a NullPointerException
      // rather than reaching the injection site.
      return Preconditions.checkNotNullFromProvides(instance.createProfileSettingsProvider(apiBuilder, country, appConfigProvider, serverLocaleProvider, courierProvider));
   }

   @Override // javax.inject.Provider
   public ProfileSettingsProvider get() {
      // Every call resolves all five Providers before the module runs, left to right in the
      // module's parameter order, and nothing is kept between calls.
      return provideProfileSettingsProvider(this.module, this.apiBuilder.get(), this.country.get(), this.appConfigProvider.get(), this.serverLocaleProvider.get(), this.courierProvider.get());
   }
}
