/*
 * Fills an order-details map fragment with its navigation, language, region, location tracking,
 * app config and translations dependencies, each static method assigning one argument to one field
 * of the target with no return value. The calls share no state and need no order; a null target
 * fails with NullPointerException on assignment, while a null value is stored as is.
 */
package com.zenberel.delivery.ui.orders.maps;

import navigator.NavigatorStore;

import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.region.RegionProviderContract;

public final class OrderDetailsMapFragmentInjector {
	/**
	 * The store is written to navigatorProvider, not to a field named after the store.
	 */
	public static void injectNavigatorStore(OrderDetailsMapFragment injectionTarget, NavigatorStore navigatorStore) {
		injectionTarget.navigatorProvider = navigatorStore;
	}

	public static void injectLanguage(OrderDetailsMapFragment injectionTarget, Language language) {
		injectionTarget.language = language;
	}

	public static void injectRegion(OrderDetailsMapFragment injectionTarget, RegionProviderContract regionProvider) {
		injectionTarget.regionProvider = regionProvider;
	}

	public static void injectLocationTracking(OrderDetailsMapFragment injectionTarget, LocationTrackingProvider locationTrackingProvider) {
		injectionTarget.locationTrackingProvider = locationTrackingProvider;
	}

	/**
	 * The config source goes into appConfigProvider.
	 */
	public static void injectAppConfig(OrderDetailsMapFragment injectionTarget, AppConfigSource appConfig) {
		injectionTarget.appConfigProvider = appConfig;
	}
	public static void injectTranslations(OrderDetailsMapFragment injectionTarget, Translations translations) {
		injectionTarget.translationsProvider = translations;
	}
}
