/*
 * Produces a VerificationCodeProvider for Dagger by feeding an ApiBuilder, a device-ID source, the
 * push token store and the phone formatter into
 * RegistrationFactory.createVerificationCodeProvider. get() resolves the four Providers in order
 * and routes them through the static provideVerificationCodeProvider, which rejects a null result.
 * Its output type is one of the inputs to RegistrationInteractorFactory, which uses the same
 * module type.
 */
package com.zenberel.delivery.model.registration;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;
import ru.mibetec.base.model.device_id.DeviceIdProviderContract;
import ru.mibetec.model.token.PushTokenStore;

public final class VerificationCodeProviderFactory implements Factory<VerificationCodeProvider> {
   /**
    * Same RegistrationFactory type that RegistrationInteractorFactory calls, used here for its
    * createVerificationCodeProvider method.
    */
   private final RegistrationFactory module;

   private final Provider<ApiBuilder> apiBuilder;

   private final Provider<DeviceIdProviderContract> deviceIdProvider;

   private final Provider<PushTokenStore> tokenProvider;

   private final Provider<PhoneFormatUtils> phoneFormatter;

   public VerificationCodeProviderFactory(RegistrationFactory module, Provider<ApiBuilder> apiBuilder, Provider<DeviceIdProviderContract> deviceIdProvider, Provider<PushTokenStore> tokenProvider, Provider<PhoneFormatUtils> phoneFormatter) {
      this.module = module;
      this.apiBuilder = apiBuilder;
      this.deviceIdProvider = deviceIdProvider;
      this.tokenProvider = tokenProvider;
      this.phoneFormatter = phoneFormatter;
   }

   public static VerificationCodeProviderFactory create(RegistrationFactory module, Provider<ApiBuilder> apiBuilder, Provider<DeviceIdProviderContract> deviceIdProvider, Provider<PushTokenStore> tokenProvider, Provider<PhoneFormatUtils> phoneFormatter) {
      return new VerificationCodeProviderFactory(module, apiBuilder, deviceIdProvider, tokenProvider, phoneFormatter);
   }

   public static VerificationCodeProvider provideVerificationCodeProvider(RegistrationFactory instance, ApiBuilder apiBuilder, DeviceIdProviderContract deviceIdProvider, PushTokenStore tokenProvider, PhoneFormatUtils phoneFormatter) {
      // A null from the module surfaces as a NullPointerException at this point.
      return Preconditions.checkNotNullFromProvides(instance.createVerificationCodeProvider(apiBuilder, deviceIdProvider, tokenProvider, phoneFormatter));
   }

   @Override // javax.inject.Provider
   public VerificationCodeProvider get() {
      // Nothing is memoised, so each get() reads every Provider again and asks the module again.
      return provideVerificationCodeProvider(this.module, this.apiBuilder.get(), this.deviceIdProvider.get(), this.tokenProvider.get(), this.phoneFormatter.get());
   }
}
