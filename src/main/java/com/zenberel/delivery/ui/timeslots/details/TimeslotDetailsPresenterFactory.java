/*
 * Builds a TimeslotDetailsPresenter for Dagger by taking one instance from each of sixteen
 * injected providers and passing them to provideTimeslotDetailsPresenter on the held
 * TimeslotDetailsModule. An instance is made through create or the constructor, and each get call
 * then resolves every provider and goes through the static provideTimeslotDetailsPresenter, which
 * is also callable without an instance. That static method is the single place where the module is
 * invoked and its result checked for null.
 */
package com.zenberel.delivery.ui.timeslots.details;

import android.os.Handler;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.vehicle.VehicleRepository;

import javax.inject.Provider;

import time.Clock;

import templates.ApiTemplateFormatter;

public final class TimeslotDetailsPresenterFactory implements Factory<TimeslotDetailsPresenter> {
  /**
   * Held directly rather than through a Provider, so every get call goes to this same module
   * object.
   */
  private final TimeslotDetailsModule timeslotDetailsModule;

  private final Provider<CurrencyFormatUtils> currencyFormatUtils;

  private final Provider<DateFormatter2> dateFormatter;

  /**
   * The fragment is fetched on each get call like any other dependency, so the presenter is built
   * against whichever TimeslotDetailsFragment this Provider returns at that moment.
   */
  private final Provider<TimeslotDetailsFragment> timeslotDetailsFragment;

  private final Provider<TimeslotsProviderContract> timeslotsProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<VehicleRepository> vehicleRepository;

  private final Provider<OnboardingSource> onboardingSource;

  private final Provider<Strings> strings;

  private final Provider<ApiTemplateFormatter> apiTemplateFormatter;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<AppConfigSource> appConfigSource;

  private final Provider<Clock> clock;

  private final Provider<GlobalPushHandlerContract> globalPushHandler;

  /**
   * An android.os.Handler, fetched on each get call like the other dependencies and passed to the
   * module unchanged.
   */
  private final Provider<Handler> mainThreadHandler;

  /**
   * The view model is fetched separately from the fragment, so the presenter receives both objects
   * as distinct arguments.
   */
  private final Provider<TimeslotDetailsViewModel> timeslotDetailsViewModel;

  private final Provider<Router> router;

  /**
   * Stores the arguments without checking them, so a null Provider goes unnoticed here and fails
   * only when get calls it.
   */
  public TimeslotDetailsPresenterFactory(
      TimeslotDetailsModule timeslotDetailsModule, Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<DateFormatter2> dateFormatter, Provider<TimeslotDetailsFragment> timeslotDetailsFragment,
      Provider<TimeslotsProviderContract> timeslotsProvider, Provider<RegionProviderContract> regionProvider,
      Provider<VehicleRepository> vehicleRepository, Provider<OnboardingSource> onboardingSource,
      Provider<Strings> strings, Provider<ApiTemplateFormatter> apiTemplateFormatter,
      Provider<ContractProvider> contractProvider, Provider<AppConfigSource> appConfigSource,
      Provider<Clock> clock, Provider<GlobalPushHandlerContract> globalPushHandler,
      Provider<Handler> mainThreadHandler, Provider<TimeslotDetailsViewModel> timeslotDetailsViewModel,
      Provider<Router> router) {
    this.timeslotDetailsModule = timeslotDetailsModule;
    this.currencyFormatUtils = currencyFormatUtils;
    this.dateFormatter = dateFormatter;
    this.timeslotDetailsFragment = timeslotDetailsFragment;
    this.timeslotsProvider = timeslotsProvider;
    this.regionProvider = regionProvider;
    this.vehicleRepository = vehicleRepository;
    this.onboardingSource = onboardingSource;
    this.strings = strings;
    this.apiTemplateFormatter = apiTemplateFormatter;
    this.contractProvider = contractProvider;
    this.appConfigSource = appConfigSource;
    this.clock = clock;
    this.globalPushHandler = globalPushHandler;
    this.mainThreadHandler = mainThreadHandler;
    this.timeslotDetailsViewModel = timeslotDetailsViewModel;
    this.router = router;
  }

  /**
   * Takes exactly the constructor's parameters, in the same order, and adds nothing else, so the
   * two signatures have to change together.
   */
  public static TimeslotDetailsPresenterFactory create(
      TimeslotDetailsModule timeslotDetailsModule, Provider<CurrencyFormatUtils> currencyFormatUtils,
      Provider<DateFormatter2> dateFormatter, Provider<TimeslotDetailsFragment> timeslotDetailsFragment,
      Provider<TimeslotsProviderContract> timeslotsProvider, Provider<RegionProviderContract> regionProvider,
      Provider<VehicleRepository> vehicleRepository, Provider<OnboardingSource> onboardingSource,
      Provider<Strings> strings, Provider<ApiTemplateFormatter> apiTemplateFormatter,
      Provider<ContractProvider> contractProvider, Provider<AppConfigSource> appConfigSource,
      Provider<Clock> clock, Provider<GlobalPushHandlerContract> globalPushHandler,
      Provider<Handler> mainThreadHandler, Provider<TimeslotDetailsViewModel> timeslotDetailsViewModel,
      Provider<Router> router) {
    return new TimeslotDetailsPresenterFactory(timeslotDetailsModule, currencyFormatUtils, dateFormatter, timeslotDetailsFragment, timeslotsProvider, regionProvider, vehicleRepository, onboardingSource, strings, apiTemplateFormatter, contractProvider, appConfigSource, clock, globalPushHandler, mainThreadHandler, timeslotDetailsViewModel, router);
  }

  /**
   * Static path that needs no factory instance. Arguments follow the module method's parameter
   * order, so any change to that signature must be repeated here. The result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TimeslotDetailsPresenter provideTimeslotDetailsPresenter(
      TimeslotDetailsModule timeslotDetailsModule, CurrencyFormatUtils currencyFormatUtils,
      DateFormatter2 dateFormatter, TimeslotDetailsFragment timeslotDetailsFragment,
      TimeslotsProviderContract timeslotsProvider, RegionProviderContract regionProvider,
      VehicleRepository vehicleRepository, OnboardingSource onboardingSource, Strings strings,
      ApiTemplateFormatter apiTemplateFormatter, ContractProvider contractProvider,
      AppConfigSource appConfigSource, Clock clock, GlobalPushHandlerContract globalPushHandler,
      Handler mainThreadHandler, TimeslotDetailsViewModel timeslotDetailsViewModel, Router router) {
    // The module is called with all sixteen values in its own parameter order. The module is not
    // among those arguments because it is the receiver of the call.
    return Preconditions.checkNotNullFromProvides(timeslotDetailsModule.provideTimeslotDetailsPresenter(currencyFormatUtils, dateFormatter, timeslotDetailsFragment, timeslotsProvider, regionProvider, vehicleRepository, onboardingSource, strings, apiTemplateFormatter, contractProvider, appConfigSource, clock, globalPushHandler, mainThreadHandler, timeslotDetailsViewModel, router));
  }

  @Override
  public TimeslotDetailsPresenter get() {
    // Reads each Provider once, left to right, in the module method's parameter order. Two get
    // calls read router twice and call the module twice. A null presenter makes
    // checkNotNullFromProvides throw a NullPointerException here instead of passing null on.
    return provideTimeslotDetailsPresenter(timeslotDetailsModule, currencyFormatUtils.get(), dateFormatter.get(), timeslotDetailsFragment.get(), timeslotsProvider.get(), regionProvider.get(), vehicleRepository.get(), onboardingSource.get(), strings.get(), apiTemplateFormatter.get(), contractProvider.get(), appConfigSource.get(), clock.get(), globalPushHandler.get(), mainThreadHandler.get(), timeslotDetailsViewModel.get(), router.get());
  }
}
