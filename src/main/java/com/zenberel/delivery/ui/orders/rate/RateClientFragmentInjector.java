package com.zenberel.delivery.ui.orders.rate;

import api.ApiBuilder;

import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;

/**
 * Writes each value straight into a RateClientFragment field without checks. The first parameter,
 * translation, is always the fragment; the second is the stored value, whatever its name.
 */
public final class RateClientFragmentInjector {
	public static void injectRateProvider(RateClientFragment translation, ApiBuilder provider) {
		translation.builder = provider;
	}

	public static void injectCountry(RateClientFragment translation, Country provider) {
		translation.country = provider;
	}

	public static void injectStringResources(RateClientFragment translation, Strings dateFormatter) {
		translation.strings = dateFormatter;
	}

	public static void injectDateFormatter(RateClientFragment translation, DateFormatter2 dateFormatter) {
		translation.dateFormatterContact = dateFormatter;
	}
}
