package com.zenberel.delivery.ui.orders.maps;

import navigator.NavigatorStore;

import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.region.RegionProviderContract;

/**
 * Each method writes one dependency into a field of the given fragment without any check. A null
 * is stored as given, and a repeated call replaces the earlier value.
 */
public final class OrderDetailsMapFragmentInjector {
	public static void injectMapProvider(OrderDetailsMapFragment injectionTarget, NavigatorStore navigatorStore) {
		injectionTarget.navigatorProvider = navigatorStore;
	}

	/**
	 * Here the parameter named language is the fragment, and index is the Language value that gets
	 * stored.
	 */
	public static void injectLanguage(OrderDetailsMapFragment language, Language index) {
		language.language = index;
	}

	public static void injectRegion(OrderDetailsMapFragment language, RegionProviderContract locationTrackingProvider) {
		language.regionProvider = locationTrackingProvider;
	}

	public static void injectLocationTracking(OrderDetailsMapFragment translation, LocationTrackingProvider index) {
		translation.locationTrackingProvider = index;
	}

	public static void injectAppConfig(OrderDetailsMapFragment translation, AppConfigSource index) {
		translation.appConfigProvider = index;
	}
	public static void injectTranslations(OrderDetailsMapFragment translation, Translations index) {
		translation.translationsProvider = index;
	}
}
