/*
 * Dagger factory that assembles a RegistrationFormPresenter from ten dependencies plus the
 * RegistrationFormPresenterProvider module, whose providePresenter does the actual construction.
 * The constructor and create() only store the providers; nothing is resolved until get(), which
 * pulls each provider once in declared order and passes the values to the static
 * provideRegistrationFormPresenter. That static method is the single path into the module, so
 * callers holding ready values can skip the providers entirely.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.registration.RegistrationApi;
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.Router;
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.region.RegionProviderContract;

/**
 * Holds no state besides the module and the providers fixed at construction, so repeated get()
 * calls differ only in what the providers return.
 */
public final class RegistrationFormPresenterFactory implements Factory<RegistrationFormPresenter> {
  /**
   * Held as the module instance itself rather than a Provider, so the same module object serves
   * every get().
   */
  private final RegistrationFormPresenterProvider module;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<RegistrationFormProviderContract> formProvider;

  private final Provider<PhoneFormatUtils> phoneFormatterProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<Router> routerProvider;

  /**
   * The presenter receives the fragment it belongs to, so get() only works in a graph that binds
   * the RegistrationFormFragment instance.
   */
  private final Provider<RegistrationFormFragment> fragmentProvider;

  private final Provider<RegistrationScreenFactory> screenFactoryProvider;

  private final Provider<RegistrationApi> registrationProvider;

  private final Provider<AttributionTracker> attributionProvider;

  private final Provider<AuthorizationProvider> authorizationProvider;

  public RegistrationFormPresenterFactory(
      RegistrationFormPresenterProvider module,
      Provider<RegionProviderContract> regionProvider,
      Provider<RegistrationFormProviderContract> formProvider,
      Provider<PhoneFormatUtils> phoneFormatterProvider,
      Provider<Strings> stringsProvider,
      Provider<Router> routerProvider,
      Provider<RegistrationFormFragment> fragmentProvider,
      Provider<RegistrationScreenFactory> screenFactoryProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<AttributionTracker> attributionProvider,
      Provider<AuthorizationProvider> authorizationProvider) {
    this.module = module;
    this.regionProvider = regionProvider;
    this.formProvider = formProvider;
    this.phoneFormatterProvider = phoneFormatterProvider;
    this.stringsProvider = stringsProvider;
    this.routerProvider = routerProvider;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.registrationProvider = registrationProvider;
    this.attributionProvider = attributionProvider;
    this.authorizationProvider = authorizationProvider;
  }

  @Override
  public RegistrationFormPresenter get() {
    // Every call resolves all ten providers and builds a new presenter through the module; if any
    // provider throws, no presenter is made and the exception reaches the caller.
    return provideRegistrationFormPresenter(
        module,
        regionProvider.get(),
        formProvider.get(),
        phoneFormatterProvider.get(),
        stringsProvider.get(),
        routerProvider.get(),
        fragmentProvider.get(),
        screenFactoryProvider.get(),
        registrationProvider.get(),
        attributionProvider.get(),
        authorizationProvider.get());
  }

  /**
   * Same as calling the constructor with the same eleven arguments in the same order.
   */
  public static RegistrationFormPresenterFactory create(
      RegistrationFormPresenterProvider module,
      Provider<RegionProviderContract> regionProvider,
      Provider<RegistrationFormProviderContract> formProvider,
      Provider<PhoneFormatUtils> phoneFormatterProvider,
      Provider<Strings> stringsProvider,
      Provider<Router> routerProvider,
      Provider<RegistrationFormFragment> fragmentProvider,
      Provider<RegistrationScreenFactory> screenFactoryProvider,
      Provider<RegistrationApi> registrationProvider,
      Provider<AttributionTracker> attributionProvider,
      Provider<AuthorizationProvider> authorizationProvider) {
    return new RegistrationFormPresenterFactory(module, regionProvider, formProvider, phoneFormatterProvider, stringsProvider, routerProvider, fragmentProvider, screenFactoryProvider, registrationProvider, attributionProvider, authorizationProvider);
  }

  /**
   * Every type appears once, so a swapped argument fails to compile.
   */
  public static RegistrationFormPresenter provideRegistrationFormPresenter(
      RegistrationFormPresenterProvider instance,
      RegionProviderContract regionProvider,
      RegistrationFormProviderContract form,
      PhoneFormatUtils phoneFormatter,
      Strings strings,
      Router router,
      RegistrationFormFragment fragment,
      RegistrationScreenFactory screenFactory,
      RegistrationApi registrationApi,
      AttributionTracker attributionTracker,
      AuthorizationProvider provider) {
    // A null presenter from the module surfaces as a NullPointerException from
    // checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(regionProvider, form, phoneFormatter, strings, router, fragment, screenFactory, registrationApi, attributionTracker, provider));
  }
}
