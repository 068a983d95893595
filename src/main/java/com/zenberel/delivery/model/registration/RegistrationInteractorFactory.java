/*
 * Assembles a RegistrationApi for Dagger from eleven dependencies, passed through
 * RegistrationFactory.createRegistrationProvider. get() resolves each Provider field, then defers
 * to the static provideRegistrationInteractor, which adds a non-null check on the module's result.
 * The constructor, create, provideRegistrationInteractor and the module call share one long
 * positional parameter list, so an edit to any of them must keep all four lists in the same order.
 * One input, VerificationCodeProvider, is the type that VerificationCodeProviderFactory produces
 * from the same module type.
 */
package com.zenberel.delivery.model.registration;

import com.zenberel.delivery.model.AuthorizationProvider;

import cache.di.MarketingSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import time.Clock;

import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.server_locale.ServerLocaleProvider;
import ru.mibetec.model.token.PushTokenStore;

public final class RegistrationInteractorFactory implements Factory<RegistrationApi> {
   /**
    * Single module object shared by every get() call; it is the receiver of
    * createRegistrationProvider.
    */
   private final RegistrationFactory module;

   private final Provider<AppConfigSource> appConfigProvider;

   private final Provider<AttributionTracker> attributionProvider;

   private final Provider<AuthorizationProvider> authorizationProvider;

   /**
    * Supplies the Clock, which goes to the module fifth.
    */
   private final Provider<Clock> clock;

   /**
    * Passed as a CountryProvider, unlike ProfileSettingsProviderFactory2 and
    * RegistrationFormFactory, which take a resolved Country.
    */
   private final Provider<CountryProvider> countryProvider;

   private final Provider<CourierProvider> courierProvider;

   private final Provider<MarketingSettingsProvider> marketingSettingsProvider;

   /**
    * The PushTokenStore and PhoneFormatUtils types also feed VerificationCodeProviderFactory, so a
    * change to either binding affects both products.
    */
   private final Provider<PushTokenStore> tokenProvider;

   private final Provider<ServerLocaleProvider> serverLocaleProvider;

   private final Provider<PhoneFormatUtils> phoneFormatter;

   /**
    * The only input whose type comes from this same package; VerificationCodeProviderFactory
    * produces it.
    */
   private final Provider<VerificationCodeProvider> verificationCodeProvider;

   public RegistrationInteractorFactory(RegistrationFactory module, Provider<AppConfigSource> appConfigProvider, Provider<AttributionTracker> attributionProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<Clock> clock, Provider<CountryProvider> countryProvider, Provider<CourierProvider> courierProvider, Provider<MarketingSettingsProvider> marketingSettingsProvider, Provider<PushTokenStore> tokenProvider, Provider<ServerLocaleProvider> serverLocaleProvider, Provider<PhoneFormatUtils> phoneFormatter, Provider<VerificationCodeProvider> verificationCodeProvider) {
      this.module = module;
      this.appConfigProvider = appConfigProvider;
      this.attributionProvider = attributionProvider;
      this.authorizationProvider = authorizationProvider;
      this.clock = clock;
      this.countryProvider = countryProvider;
      this.courierProvider = courierProvider;
      this.marketingSettingsProvider = marketingSettingsProvider;
      this.tokenProvider = tokenProvider;
      this.serverLocaleProvider = serverLocaleProvider;
      this.phoneFormatter = phoneFormatter;
      this.verificationCodeProvider = verificationCodeProvider;
   }

   public static RegistrationInteractorFactory create(RegistrationFactory module, Provider<AppConfigSource> appConfigProvider, Provider<AttributionTracker> attributionProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<Clock> clock, Provider<CountryProvider> countryProvider, Provider<CourierProvider> courierProvider, Provider<MarketingSettingsProvider> marketingSettingsProvider, Provider<PushTokenStore> tokenProvider, Provider<ServerLocaleProvider> serverLocaleProvider, Provider<PhoneFormatUtils> phoneFormatter, Provider<VerificationCodeProvider> verificationCodeProvider) {
      return new RegistrationInteractorFactory(module, appConfigProvider, attributionProvider, authorizationProvider, clock, countryProvider, courierProvider, marketingSettingsProvider, tokenProvider, serverLocaleProvider, phoneFormatter, verificationCodeProvider);
   }

   public static RegistrationApi provideRegistrationInteractor(RegistrationFactory instance, AppConfigSource appConfigProvider, AttributionTracker attributionProvider, AuthorizationProvider authorizationProvider, Clock clock, CountryProvider countryProvider, CourierProvider courierProvider, MarketingSettingsProvider marketingSettingsProvider, PushTokenStore tokenProvider, ServerLocaleProvider serverLocaleProvider, PhoneFormatUtils phoneFormatter, VerificationCodeProvider verificationCodeProvider) {
      // The module receives the eleven arguments in the same order as the parameters here; a null
      // return becomes a NullPointerException instead of an injected null.
      return Preconditions.checkNotNullFromProvides(instance.createRegistrationProvider(appConfigProvider, attributionProvider, authorizationProvider, clock, countryProvider, courierProvider, marketingSettingsProvider, tokenProvider, serverLocaleProvider, phoneFormatter, verificationCodeProvider));
   }

   @Override // javax.inject.Provider
   public RegistrationApi get() {
      // Resolves all eleven Providers on every call, left to right, before the module runs; if any
      // Provider throws, the module is never called.
      return provideRegistrationInteractor(this.module, this.appConfigProvider.get(), this.attributionProvider.get(), this.authorizationProvider.get(), this.clock.get(), this.countryProvider.get(), this.courierProvider.get(), this.marketingSettingsProvider.get(), this.tokenProvider.get(), this.serverLocaleProvider.get(), this.phoneFormatter.get(), this.verificationCodeProvider.get());
   }
}
