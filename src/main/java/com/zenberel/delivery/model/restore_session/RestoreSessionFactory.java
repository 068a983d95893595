/*
 * Yields a LegacySessionSource for Dagger via
 * RestoreSessionProviderFactory.createRestoreSessionProvider. Its inputs are a device-ID source, a
 * CountryProvider, a SessionStore, a CourierAdapters.FullModel and an Android Context. get()
 * resolves those five Providers in declaration order and routes them through the static
 * provideRestoreSession, whose null check turns a null module result into a NullPointerException.
 * Nothing is cached between calls.
 */
package com.zenberel.delivery.model.restore_session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.SessionStore;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.device_id.DeviceIdProviderContract;
import ru.mibetec.model.courier.remote.CourierAdapters;

public final class RestoreSessionFactory implements Factory<LegacySessionSource> {
   private final RestoreSessionProviderFactory module;

   private final Provider<DeviceIdProviderContract> deviceIdProvider;

   private final Provider<CountryProvider> countryProvider;

   private final Provider<SessionStore> sessionStore;

   /**
    * Nested FullModel type from CourierAdapters, passed to the module fourth.
    */
   private final Provider<CourierAdapters.FullModel> courierModel;

   private final Provider<Context> context;

   public RestoreSessionFactory(RestoreSessionProviderFactory module, Provider<DeviceIdProviderContract> deviceIdProvider, Provider<CountryProvider> countryProvider, Provider<SessionStore> sessionStore, Provider<CourierAdapters.FullModel> courierModel, Provider<Context> context) {
      this.module = module;
      this.deviceIdProvider = deviceIdProvider;
      this.countryProvider = countryProvider;
      this.sessionStore = sessionStore;
      this.courierModel = courierModel;
      this.context = context;
   }

   public static RestoreSessionFactory create(RestoreSessionProviderFactory module, Provider<DeviceIdProviderContract> deviceIdProvider, Provider<CountryProvider> countryProvider, Provider<SessionStore> sessionStore, Provider<CourierAdapters.FullModel> courierModel, Provider<Context> context) {
      return new RestoreSessionFactory(module, deviceIdProvider, countryProvider, sessionStore, courierModel, context);
   }

   public static LegacySessionSource provideRestoreSession(RestoreSessionProviderFactory instance, DeviceIdProviderContract deviceIdProvider, CountryProvider countryProvider, SessionStore sessionStore, CourierAdapters.FullModel courierModel, Context context) {
      // Arguments reach the module in the same order as this method's parameters.
      return Preconditions.checkNotNullFromProvides(instance.createRestoreSessionProvider(deviceIdProvider, countryProvider, sessionStore, courierModel, context));
   }

   @Override // javax.inject.Provider
   public LegacySessionSource get() {
      // Context is resolved last, after the session store and courier model, since arguments are
      // evaluated left to right.
      return provideRestoreSession(this.module, this.deviceIdProvider.get(), this.countryProvider.get(), this.sessionStore.get(), this.courierModel.get(), this.context.get());
   }
}
