/*
 * Assembles the main `TimeslotsProviderContract` for Dagger by gathering eleven dependencies and
 * passing them to `TimeslotsProviderFactory.createTimeslotsProvider`. Ten of them are resolved to
 * instances each time `get` runs. The `TagResource` is forwarded as its `Provider`, so the built
 * object decides when, or whether, to obtain it. Through that provider it can reach the
 * `TagResource` supplied by `TagResourceFactory` in the same package.
 */
package com.zenberel.delivery.model.timeslots;

import android.content.Context;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.timeslots.local.TagResource;

import api.ApiBuilder;

import app.chat.ChatClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.region.RegionProviderContract;

import time.Clock;

public final class TimeSlotProviderFactory implements Factory<TimeslotsProviderContract> {
  private final TimeslotsProviderFactory module;

  private final Provider<ApiBuilder> dependencyProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatProvider;

  private final Provider<DateFormatter2> dateFormatProvider;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<RegionProviderContract> regionProvider;

  /**
   * Unlike the other providers here, this one is never called by this class. It is handed on
   * unchanged.
   */
  private final Provider<TagResource> tagResourceProvider;

  private final Provider<ChatClient> chatClientProvider;

  private final Provider<CourierProvider> courierProvider;

  public TimeSlotProviderFactory(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider, Provider<CurrencyFormatUtils> currencyFormatProvider,
      Provider<DateFormatter2> dateFormatProvider, Provider<ContractProvider> contractProvider,
      Provider<CountryProvider> countryProvider, Provider<RegionProviderContract> regionProvider,
      Provider<TagResource> tagResourceProvider, Provider<ChatClient> chatClientProvider,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.currencyFormatProvider = currencyFormatProvider;
    this.dateFormatProvider = dateFormatProvider;
    this.contractProvider = contractProvider;
    this.countryProvider = countryProvider;
    this.regionProvider = regionProvider;
    this.tagResourceProvider = tagResourceProvider;
    this.chatClientProvider = chatClientProvider;
    this.courierProvider = courierProvider;
  }

  /**
   * The parameter order must match the constructor exactly. All twelve arguments share types only
   * through `Provider`, so a swap of two same-shaped providers would not always be caught.
   */
  public static TimeSlotProviderFactory create(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider, Provider<CurrencyFormatUtils> currencyFormatProvider,
      Provider<DateFormatter2> dateFormatProvider, Provider<ContractProvider> contractProvider,
      Provider<CountryProvider> countryProvider, Provider<RegionProviderContract> regionProvider,
      Provider<TagResource> tagResourceProvider, Provider<ChatClient> chatClientProvider,
      Provider<CourierProvider> courierProvider) {
    return new TimeSlotProviderFactory(module, dependencyProvider, clockProvider, contextProvider, currencyFormatProvider, dateFormatProvider, contractProvider, countryProvider, regionProvider, tagResourceProvider, chatClientProvider, courierProvider);
  }

  /**
   * This method takes `Provider<TagResource>` rather than a `TagResource`, so callers outside
   * `get` must also supply a provider, not an instance.
   */
  public static TimeslotsProviderContract provideTimeSlotProvider(
      TimeslotsProviderFactory module, ApiBuilder apiBuilder, Clock clock, Context context,
      CurrencyFormatUtils currencyFormat, DateFormatter2 dateFormat, ContractProvider contractProvider,
      CountryProvider countryProvider, RegionProviderContract regionProvider,
      Provider<TagResource> tagResourceProvider, ChatClient chatClient,
      CourierProvider courierProvider) {
    // The module's result is checked for null before being returned. The argument order follows
    // `createTimeslotsProvider`'s signature, not this method's, because the module is not passed
    // on.
    return Preconditions.checkNotNullFromProvides(module.createTimeslotsProvider(apiBuilder, clock, context, currencyFormat, dateFormat, contractProvider, countryProvider, regionProvider, tagResourceProvider, chatClient, courierProvider));
  }

  @Override
  public TimeslotsProviderContract get() {
    // The tag resource is passed as a provider so it is resolved lazily
    return provideTimeSlotProvider(module, dependencyProvider.get(), clockProvider.get(), contextProvider.get(), currencyFormatProvider.get(), dateFormatProvider.get(), contractProvider.get(), countryProvider.get(), regionProvider.get(), tagResourceProvider, chatClientProvider.get(), courierProvider.get());
  }
}
