/*
 * Gives Dagger a RegistrationFormProviderContract built by RegistrationFormProviderFactory.create
 * from app config, vehicle and region sources, an A/B test provider, a Country and an Android
 * Context. get() resolves the six Providers left to right and passes them to the static
 * provideRegistrationForm. That method fails with NullPointerException if the module returns null.
 * The static create and the constructor are interchangeable ways to build this factory.
 */
package com.zenberel.delivery.model.registration.form;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.abtest.AbTestProvider;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class RegistrationFormFactory implements Factory<RegistrationFormProviderContract> {
   /**
    * Module object held for the factory's lifetime and called on every get().
    */
   private final RegistrationFormProviderFactory module;

   private final Provider<AppConfigSource> appConfigProvider;

   private final Provider<VehicleRepository> vehicleProvider;

   private final Provider<RegionProviderContract> regionProvider;

   /**
    * Goes to the module fourth.
    */
   private final Provider<AbTestProvider> abTestProvider;

   /**
    * A resolved Country value, not a CountryProvider, is handed to the module.
    */
   private final Provider<Country> country;

   /**
    * The Android Context goes last to the module; which Context it is depends on the component's
    * binding, not on this class.
    */
   private final Provider<Context> context;

   public RegistrationFormFactory(RegistrationFormProviderFactory module, Provider<AppConfigSource> appConfigProvider, Provider<VehicleRepository> vehicleProvider, Provider<RegionProviderContract> regionProvider, Provider<AbTestProvider> abTestProvider, Provider<Country> country, Provider<Context> context) {
      this.module = module;
      this.appConfigProvider = appConfigProvider;
      this.vehicleProvider = vehicleProvider;
      this.regionProvider = regionProvider;
      this.abTestProvider = abTestProvider;
      this.country = country;
      this.context = context;
   }

   public static RegistrationFormFactory create(RegistrationFormProviderFactory module, Provider<AppConfigSource> appConfigProvider, Provider<VehicleRepository> vehicleProvider, Provider<RegionProviderContract> regionProvider, Provider<AbTestProvider> abTestProvider, Provider<Country> country, Provider<Context> context) {
      return new RegistrationFormFactory(module, appConfigProvider, vehicleProvider, regionProvider, abTestProvider, country, context);
   }

   public static RegistrationFormProviderContract provideRegistrationForm(RegistrationFormProviderFactory instance, AppConfigSource appConfigProvider, VehicleRepository vehicleProvider, RegionProviderContract regionProvider, AbTestProvider abTestProvider, Country country, Context context) {
      // The argument order here must match the module's create signature.
      return Preconditions.checkNotNullFromProvides(instance.create(appConfigProvider, vehicleProvider, regionProvider, abTestProvider, country, context));
   }

   @Override // javax.inject.Provider
   public RegistrationFormProviderContract get() {
      // Each call resolves all six Providers, so the Context and Country can differ between calls
      // only if their bindings do.
      return provideRegistrationForm(this.module, this.appConfigProvider.get(), this.vehicleProvider.get(), this.regionProvider.get(), this.abTestProvider.get(), this.country.get(), this.context.get());
   }
}
