/*
 * Builds a GoodsAndServicesTaxFormPresenter for dependency injection from seven dependencies: a
 * CourierProvider, DateFormatter2, GoodsAndServicesTaxProvider, Strings, CurrencyFormatUtils,
 * ProfileSettingsProvider and Router. get resolves each from its provider and calls newInstance,
 * which hands them with the GoodsAndServicesTaxFormModule to createPresenter. create and the
 * constructor only store the providers, so resolution is deferred until get and repeats on each
 * call.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider;

import javax.inject.Provider;

public final class GoodsAndServicesTaxFormPresenterFactory implements Factory<GoodsAndServicesTaxFormPresenter> {
  /**
   * Module instance held directly; its createPresenter does the actual construction.
   */
  private final GoodsAndServicesTaxFormModule module;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<DateFormatter2> dateFormatter;

  private final Provider<GoodsAndServicesTaxProvider> goodsAndServicesTaxProvider;

  private final Provider<Strings> strings;

  /**
   * The CurrencyFormatUtils type is also written into the form fragment by its members injector,
   * so the presenter and the fragment both depend on it.
   */
  private final Provider<CurrencyFormatUtils> currencyFormatUtils;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  private final Provider<Router> router;

  public GoodsAndServicesTaxFormPresenterFactory(GoodsAndServicesTaxFormModule module,
      Provider<CourierProvider> courierProvider, Provider<DateFormatter2> dateFormatter,
      Provider<GoodsAndServicesTaxProvider> goodsAndServicesTaxProvider, Provider<Strings> strings,
      Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<Router> router) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.dateFormatter = dateFormatter;
    this.goodsAndServicesTaxProvider = goodsAndServicesTaxProvider;
    this.strings = strings;
    this.currencyFormatUtils = currencyFormatUtils;
    this.profileSettingsProvider = profileSettingsProvider;
    this.router = router;
  }

  @Override
  public GoodsAndServicesTaxFormPresenter get() {
    // Arguments are passed by position, but each has a distinct type, so passing them in the wrong
    // order would fail to compile rather than silently swap dependencies.
    return newInstance(module, courierProvider.get(), dateFormatter.get(), goodsAndServicesTaxProvider.get(), strings.get(), currencyFormatUtils.get(), profileSettingsProvider.get(), router.get());
  }

  public static GoodsAndServicesTaxFormPresenterFactory create(
      GoodsAndServicesTaxFormModule module, Provider<CourierProvider> courierProvider,
      Provider<DateFormatter2> dateFormatter,
      Provider<GoodsAndServicesTaxProvider> goodsAndServicesTaxProvider,
      Provider<Strings> strings, Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<Router> router) {
    // The eight arguments map one to one onto constructor fields, and none are checked for null
    // here.
    return new GoodsAndServicesTaxFormPresenterFactory(module, courierProvider, dateFormatter, goodsAndServicesTaxProvider, strings, currencyFormatUtils, profileSettingsProvider, router);
  }

  public static GoodsAndServicesTaxFormPresenter newInstance(GoodsAndServicesTaxFormModule instance,
      CourierProvider courierProvider, DateFormatter2 dateFormatter,
      GoodsAndServicesTaxProvider goodsAndServicesTaxProvider, Strings strings,
      CurrencyFormatUtils currencyFormatUtils, ProfileSettingsProvider profileSettingsProvider,
      Router router) {
    // Passes the dependencies to the module in the same order and returns the result through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(courierProvider, dateFormatter, goodsAndServicesTaxProvider, strings, currencyFormatUtils, profileSettingsProvider, router));
  }
}
