/*
 * Produces the courier info store for Dagger: get() takes one value from each of fifteen
 * providers, with the fragment first, and passes them to the module's createStore. The module is
 * held directly while everything else stays behind a Provider, so no dependency is resolved when
 * the factory is built. Each get() resolves them all again and asks the module for a new store.
 * The static provideCourierInfoStore carries the call and its null check so it can also be used
 * with ready instances, and create mirrors the constructor.
 */
package com.zenberel.delivery.ui.profile.courier_info.store;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.holiday.HolidayRepository;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider;

import selfemployed.SelfEmployedRepository;

import currency.CurrencyFormatProvider;

import javax.inject.Provider;

import points.PointsFormatProvider;

import templates.ApiTemplateFormatter;

public final class CourierInfoStoreFactory implements Factory<CourierInfoStore> {
	/**
	 * One module object serves every get(); the field is final, so it is never replaced after
	 * construction.
	 */
	private final CourierInfoPresentationModule module;
	/**
	 * Resolved first in get(), ahead of the courier and statistics providers.
	 */
	private final Provider<CourierInfoFragment> fragmentProvider;
	private final Provider<CourierProvider> courierProvider;
	private final Provider<CourierStatisticsProvider> courierStatisticsProvider;
	private final Provider<AppConfigSource> appConfigProvider;
	private final Provider<SelfEmployedRepository> selfEmployedRepositoryProvider;
	private final Provider<CountryProvider> countryProvider;
	private final Provider<CurrencyFormatProvider> currencyFormatProvider;
	private final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;
	private final Provider<NotificationsList> notificationsProvider;
	private final Provider<HolidayRepository> holidayProvider;
	private final Provider<CourierInfoScreenFactory> screenFactoryProvider;
	private final Provider<Router> routerProvider;
	private final Provider<Strings> stringsProvider;
	private final Provider<PointsFormatProvider> pointsFormatProvider;
	/**
	 * Last in every parameter list here and in createStore, so a new dependency must be added at
	 * the same position in the constructor, create, get() and provideCourierInfoStore to keep the
	 * lists aligned.
	 */
	private final Provider<AuthorizationProvider> authorizationProvider;

	/**
	 * Stores the module and the fifteen providers without calling any of them, so errors from a
	 * provider surface only when get() runs.
	 */
	public CourierInfoStoreFactory(CourierInfoPresentationModule module, Provider<CourierInfoFragment> fragmentProvider, Provider<CourierProvider> courierProvider, Provider<CourierStatisticsProvider> courierStatisticsProvider, Provider<AppConfigSource> appConfigProvider, Provider<SelfEmployedRepository> selfEmployedRepositoryProvider, Provider<CountryProvider> countryProvider, Provider<CurrencyFormatProvider> currencyFormatProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<NotificationsList> notificationsProvider, Provider<HolidayRepository> holidayProvider, Provider<CourierInfoScreenFactory> screenFactoryProvider, Provider<Router> routerProvider, Provider<Strings> stringsProvider, Provider<PointsFormatProvider> pointsFormatProvider, Provider<AuthorizationProvider> authorizationProvider) {
		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.courierProvider = courierProvider;
		this.courierStatisticsProvider = courierStatisticsProvider;
		this.appConfigProvider = appConfigProvider;
		this.selfEmployedRepositoryProvider = selfEmployedRepositoryProvider;
		this.countryProvider = countryProvider;
		this.currencyFormatProvider = currencyFormatProvider;
		this.apiTemplateFormatterProvider = apiTemplateFormatterProvider;
		this.notificationsProvider = notificationsProvider;
		this.holidayProvider = holidayProvider;
		this.screenFactoryProvider = screenFactoryProvider;
		this.routerProvider = routerProvider;
		this.stringsProvider = stringsProvider;
		this.pointsFormatProvider = pointsFormatProvider;
		this.authorizationProvider = authorizationProvider;
	}

	@Override
	public CourierInfoStore get() {
		// Arguments are evaluated left to right, so providers are asked in the listed order; if
		// one throws, those after it are not asked and no store is created.
		return provideCourierInfoStore(this.module, this.fragmentProvider.get(), this.courierProvider.get(), this.courierStatisticsProvider.get(), this.appConfigProvider.get(), this.selfEmployedRepositoryProvider.get(), this.countryProvider.get(), this.currencyFormatProvider.get(), this.apiTemplateFormatterProvider.get(), this.notificationsProvider.get(), this.holidayProvider.get(), this.screenFactoryProvider.get(), this.routerProvider.get(), this.stringsProvider.get(), this.pointsFormatProvider.get(), this.authorizationProvider.get());
	}

	/**
	 * Forwards all fifteen dependencies unchanged to createStore in the same order;
	 * checkNotNullFromProvides returns the store or throws NullPointerException when the module
	 * returned null, so a null store never reaches the caller.
	 */
	public static CourierInfoStore provideCourierInfoStore(CourierInfoPresentationModule module, CourierInfoFragment fragment, CourierProvider courierProvider, CourierStatisticsProvider courierStatisticsProvider, AppConfigSource appConfigSource, SelfEmployedRepository selfEmployedRepository, CountryProvider countryProvider, CurrencyFormatProvider currencyFormatProvider, ApiTemplateFormatter apiTemplateFormatter, NotificationsList notificationsList, HolidayRepository holidayRepository, CourierInfoScreenFactory courierInfoScreenFactory, Router router, Strings strings, PointsFormatProvider pointsFormatProvider, AuthorizationProvider authorizationProvider) {
		return Preconditions.checkNotNullFromProvides(module.createStore(fragment, courierProvider, courierStatisticsProvider, appConfigSource, selfEmployedRepository, countryProvider, currencyFormatProvider, apiTemplateFormatter, notificationsList, holidayRepository, courierInfoScreenFactory, router, strings, pointsFormatProvider, authorizationProvider));
	}

	/**
	 * Same parameters as the constructor; it only calls new, so a component can create the factory
	 * once and request stores from it later.
	 */
	public static CourierInfoStoreFactory create(CourierInfoPresentationModule module, Provider<CourierInfoFragment> fragmentProvider, Provider<CourierProvider> courierProvider, Provider<CourierStatisticsProvider> courierStatisticsProvider, Provider<AppConfigSource> appConfigProvider, Provider<SelfEmployedRepository> selfEmployedRepositoryProvider, Provider<CountryProvider> countryProvider, Provider<CurrencyFormatProvider> currencyFormatProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<NotificationsList> notificationsProvider, Provider<HolidayRepository> holidayProvider, Provider<CourierInfoScreenFactory> screenFactoryProvider, Provider<Router> routerProvider, Provider<Strings> stringsProvider, Provider<PointsFormatProvider> pointsFormatProvider, Provider<AuthorizationProvider> authorizationProvider) {
		return new CourierInfoStoreFactory(module, fragmentProvider, courierProvider, courierStatisticsProvider, appConfigProvider, selfEmployedRepositoryProvider, countryProvider, currencyFormatProvider, apiTemplateFormatterProvider, notificationsProvider, holidayProvider, screenFactoryProvider, routerProvider, stringsProvider, pointsFormatProvider, authorizationProvider);
	}
}
