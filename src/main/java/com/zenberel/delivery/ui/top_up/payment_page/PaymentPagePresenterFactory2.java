/*
 * Builds a PaymentPagePresenter for dependency injection by handing five dependencies to the
 * module's createPresenter. Each get() call draws a fresh value from every provider and passes
 * them in a fixed order to newInstance. newInstance rejects a null presenter from the module.
 * Nothing is cached here, so repeated get() calls return whatever createPresenter produces each
 * time.
 */
package com.zenberel.delivery.ui.top_up.payment_page;

import com.zenberel.delivery.model.top_up.TopUpBalanceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

public final class PaymentPagePresenterFactory2 implements Factory<PaymentPagePresenter> {
  /**
   * The module instance is held directly rather than through a provider, so every presenter built
   * by this factory comes from the same module object.
   */
  private final PaymentPagePresenterFactory module;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<TopUpBalanceService> topUpInteractorProvider;

  private final Provider<CourierProvider> courierProviderSource;

  private final Provider<PaymentPageFragment> fragmentProvider;

  private final Provider<Strings> stringsProvider;

  public PaymentPagePresenterFactory2(PaymentPagePresenterFactory module,
      Provider<AppConfigSource> appConfigProvider,
      Provider<TopUpBalanceService> topUpInteractorProvider,
      Provider<CourierProvider> courierProviderSource,
      Provider<PaymentPageFragment> fragmentProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.topUpInteractorProvider = topUpInteractorProvider;
    this.courierProviderSource = courierProviderSource;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Static entry point that only wraps the six arguments in a new factory; no provider is resolved
   * until get() runs.
   */
  public static PaymentPagePresenterFactory2 create(PaymentPagePresenterFactory module,
      Provider<AppConfigSource> appConfigProvider,
      Provider<TopUpBalanceService> topUpInteractorProvider,
      Provider<CourierProvider> courierProviderSource,
      Provider<PaymentPageFragment> fragmentProvider,
      Provider<Strings> stringsProvider) {
    return new PaymentPagePresenterFactory2(module, appConfigProvider,
        topUpInteractorProvider, courierProviderSource, fragmentProvider, stringsProvider);
  }

  /**
   * The arguments reach createPresenter in this exact order, so a change to that method's
   * signature must be mirrored here. checkNotNullFromProvides turns a null result into a
   * NullPointerException instead of returning it.
   */
  public static PaymentPagePresenter newInstance(PaymentPagePresenterFactory module,
      AppConfigSource appConfig, TopUpBalanceService topUpInteractor,
      CourierProvider courierProviderSource, PaymentPageFragment fragment, Strings strings) {
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(appConfig, topUpInteractor, courierProviderSource, fragment, strings));
  }

  @Override
  public PaymentPagePresenter get() {
    // The providers are resolved left to right, in the same order as newInstance's parameters.
    // Each call re-resolves all five, including the fragment.
    return newInstance(module, appConfigProvider.get(), topUpInteractorProvider.get(),
        courierProviderSource.get(), fragmentProvider.get(), stringsProvider.get());
  }
}
