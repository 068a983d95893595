/*
 * Dagger factory for the timeslots list presenter. It holds the list module plus eleven providers
 * covering formatting, region, vehicle, country, timeslot data, navigation and the fragment
 * itself. get() queries every provider and hands the values to the static providePresenter, which
 * calls module.createPresenter and rejects a null result. create and the constructor only store
 * references, so building the factory resolves no dependency.
 */
package com.zenberel.delivery.ui.timeslots.list;

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.vehicle.VehicleRepository;

import javax.inject.Provider;

import navigation.Router;

public final class TimeslotsListPresenterFactory2 implements Factory<TimeslotsListPresenter>
  {
    /**
     * Used directly on every get(), not wrapped in a Provider, so one module instance serves every
     * presenter this factory builds.
     */
    private final TimeslotsListPresenterFactory module;
    
    private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;
    
    private final Provider<DateFormatter2> dateFormatterProvider;
    
    private final Provider<TimeslotsListFragment> fragmentProvider;
    
    private final Provider<TimeslotsProviderContract> timeSlotsProvider;
    
    private final Provider<Strings> stringsProvider;
    
    private final Provider<VehicleRepository> vehicleProvider;
    
    private final Provider<CountryProvider> countryProvider;
    
    private final Provider<RegionProviderContract> regionProvider;
    
    private final Provider<TimeSlotListProvider> timeSlotListProvider;
    
    private final Provider<TimeslotsListScreenFactory> screenFactoryProvider;
    
    private final Provider<Router> routerProvider;
    
    /**
     * Each provider has a distinct type, so a misordered argument in the constructor, create or
     * providePresenter fails to compile rather than passing the wrong dependency.
     */
    public TimeslotsListPresenterFactory2(TimeslotsListPresenterFactory module, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeslotsListFragment> fragmentProvider, Provider<TimeslotsProviderContract> timeSlotsProvider, Provider<Strings> stringsProvider, Provider<VehicleRepository> vehicleProvider, Provider<CountryProvider> countryProvider, Provider<RegionProviderContract> regionProvider, Provider<TimeSlotListProvider> timeSlotListProvider, Provider<TimeslotsListScreenFactory> screenFactoryProvider, Provider<Router> routerProvider)
      {
        this.module = module;
        this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.fragmentProvider = fragmentProvider;
        this.timeSlotsProvider = timeSlotsProvider;
        this.stringsProvider = stringsProvider;
        this.vehicleProvider = vehicleProvider;
        this.countryProvider = countryProvider;
        this.regionProvider = regionProvider;
        this.timeSlotListProvider = timeSlotListProvider;
        this.screenFactoryProvider = screenFactoryProvider;
        this.routerProvider = routerProvider;
      }
    
    @Override
    public TimeslotsListPresenter get()
      {
        // All eleven providers are asked in order on each call. If any provider throws, the build
        // stops before createPresenter runs, because Java evaluates every argument before making
        // the call.
        return providePresenter(module, currencyFormatUtilsProvider.get(), dateFormatterProvider.get(), fragmentProvider.get(), timeSlotsProvider.get(), stringsProvider.get(), vehicleProvider.get(), countryProvider.get(), regionProvider.get(), timeSlotListProvider.get(), screenFactoryProvider.get(), routerProvider.get());
      }
    
    /**
     * Static equivalent of the constructor, returning a new factory on each call.
     */
    public static TimeslotsListPresenterFactory2 create(TimeslotsListPresenterFactory module, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider, Provider<DateFormatter2> dateFormatterProvider, Provider<TimeslotsListFragment> fragmentProvider, Provider<TimeslotsProviderContract> timeSlotsProvider, Provider<Strings> stringsProvider, Provider<VehicleRepository> vehicleProvider, Provider<CountryProvider> countryProvider, Provider<RegionProviderContract> regionProvider, Provider<TimeSlotListProvider> timeSlotListProvider, Provider<TimeslotsListScreenFactory> screenFactoryProvider, Provider<Router> routerProvider)
      {
        return new TimeslotsListPresenterFactory2(module, currencyFormatUtilsProvider, dateFormatterProvider, fragmentProvider, timeSlotsProvider, stringsProvider, vehicleProvider, countryProvider, regionProvider, timeSlotListProvider, screenFactoryProvider, routerProvider);
      }
    
    /**
     * Static, so a caller that already holds the eleven values can build the presenter without a
     * factory or providers.
     */
    public static TimeslotsListPresenter providePresenter(TimeslotsListPresenterFactory module, CurrencyFormatUtils currencyFormatUtils, DateFormatter2 dateFormatter, TimeslotsListFragment fragment, TimeslotsProviderContract timeSlotsProviderContract, Strings strings, VehicleRepository vehicleProviderContract, CountryProvider countryProvider, RegionProviderContract regionProviderContract, TimeSlotListProvider timeSlotListProviderContract, TimeslotsListScreenFactory timeslotListScreenFactory, Router router)
      {
        // The module's createPresenter receives the values in exactly this parameter order.
        // checkNotNullFromProvides throws a NullPointerException if it returns null.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(currencyFormatUtils, dateFormatter, fragment, timeSlotsProviderContract, strings, vehicleProviderContract, countryProvider, regionProviderContract, timeSlotListProviderContract, timeslotListScreenFactory, router));
      }
  }
