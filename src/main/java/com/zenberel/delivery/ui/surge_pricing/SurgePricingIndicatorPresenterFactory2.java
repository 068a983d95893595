/*
 * Dagger factory that creates a SurgePricingIndicatorPresenter by passing a CourierProvider and
 * Strings to the module's createPresenter. get queries both providers on every call and goes
 * through newInstance, which turns a null presenter into a NullPointerException.
 */
package com.zenberel.delivery.ui.surge_pricing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class SurgePricingIndicatorPresenterFactory2 implements Factory<SurgePricingIndicatorPresenter> {
  /**
   * Module that owns presenter construction; only its createPresenter is called here.
   */
  private final SurgePricingIndicatorPresenterFactory module;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<Strings> stringsProvider;

  public SurgePricingIndicatorPresenterFactory2(
      SurgePricingIndicatorPresenterFactory module, Provider<CourierProvider> courierProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.stringsProvider = stringsProvider;
  }

  public static SurgePricingIndicatorPresenterFactory2 create(
      SurgePricingIndicatorPresenterFactory module, Provider<CourierProvider> courierProvider,
      Provider<Strings> stringsProvider) {
    return new SurgePricingIndicatorPresenterFactory2(module, courierProvider, stringsProvider);
  }

  public static SurgePricingIndicatorPresenter newInstance(
      SurgePricingIndicatorPresenterFactory instance, CourierProvider courierProvider,
      Strings strings) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(courierProvider, strings));
  }

  @Override
  public SurgePricingIndicatorPresenter get() {
    // The courier is fetched before the strings because arguments are evaluated left to right. A
    // provider that throws stops creation before the module is called.
    return newInstance(module, courierProvider.get(), stringsProvider.get());
  }
}
