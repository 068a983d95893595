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

import wj.a_2;

/**
 * Dagger factory for GoodsAndServicesTaxFormPresenter. It holds the module and seven providers,
 * and resolves nothing until get() is called.
 */
public final class GoodsAndServicesTaxFormPresenterFactory implements Factory<GoodsAndServicesTaxFormPresenter> {
  private final GoodsAndServicesTaxFormModule module;

  private final a_2<CourierProvider> courierProvider;

  private final a_2<DateFormatter2> dateFormatter;

  private final a_2<GoodsAndServicesTaxProvider> goodsAndServicesTaxProvider;

  private final a_2<Strings> strings;

  private final a_2<CurrencyFormatUtils> currencyFormatUtils;

  private final a_2<ProfileSettingsProvider> profileSettingsProvider;

  private final a_2<Router> router;

  public GoodsAndServicesTaxFormPresenterFactory(GoodsAndServicesTaxFormModule module,
      a_2<CourierProvider> courierProvider, a_2<DateFormatter2> dateFormatter,
      a_2<GoodsAndServicesTaxProvider> goodsAndServicesTaxProvider, a_2<Strings> strings,
      a_2<CurrencyFormatUtils> currencyFormatUtils,
      a_2<ProfileSettingsProvider> profileSettingsProvider, a_2<Router> router) {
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
    // Resolves all seven providers on every call and builds a new presenter each time. The order
    // must match newInstance and createPresenter, where several parameters differ only by type.
    return newInstance(module, courierProvider.get(), dateFormatter.get(), goodsAndServicesTaxProvider.get(), strings.get(), currencyFormatUtils.get(), profileSettingsProvider.get(), router.get());
  }

  /**
   * Only stores the module and the providers; no dependency is resolved here.
   */
  public static GoodsAndServicesTaxFormPresenterFactory create(
      GoodsAndServicesTaxFormModule module, a_2<CourierProvider> courierProvider,
      a_2<DateFormatter2> dateFormatter,
      a_2<GoodsAndServicesTaxProvider> goodsAndServicesTaxProvider,
      a_2<Strings> strings, a_2<CurrencyFormatUtils> currencyFormatUtils,
      a_2<ProfileSettingsProvider> profileSettingsProvider, a_2<Router> router) {
    return new GoodsAndServicesTaxFormPresenterFactory(module, courierProvider, dateFormatter, goodsAndServicesTaxProvider, strings, currencyFormatUtils, profileSettingsProvider, router);
  }

  public static GoodsAndServicesTaxFormPresenter newInstance(GoodsAndServicesTaxFormModule instance,
      CourierProvider courierProvider, DateFormatter2 dateFormatter,
      GoodsAndServicesTaxProvider goodsAndServicesTaxProvider, Strings strings,
      CurrencyFormatUtils currencyFormatUtils, ProfileSettingsProvider profileSettingsProvider,
      Router router) {
    // Passes the dependencies to the module in the same order and returns the result through
    // Preconditions.e.
    return Preconditions.e(instance.createPresenter(courierProvider, dateFormatter, goodsAndServicesTaxProvider, strings, currencyFormatUtils, profileSettingsProvider, router));
  }
}
