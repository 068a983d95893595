/*
 * Supplies the client-rating fragment with an API builder, country, string resources and a date
 * formatter, one static setter per field; callers may invoke them in any order, and calling one
 * again replaces the earlier value.
 */
package com.zenberel.delivery.ui.orders.rate;

import api.ApiBuilder;

import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;

/**
 * Writes each value straight into a RateClientFragment field without checks.
 */
public final class RateClientFragmentInjector {
	public static void injectApiBuilder(RateClientFragment fragment, ApiBuilder builder) {
		fragment.builder = builder;
	}

	public static void injectCountry(RateClientFragment fragment, Country country) {
		fragment.country = country;
	}

	public static void injectStringResources(RateClientFragment fragment, Strings strings) {
		fragment.strings = strings;
	}

	/**
	 * The formatter is stored in the field dateFormatterContact.
	 */
	public static void injectDateFormatter(RateClientFragment fragment, DateFormatter2 dateFormatter) {
		fragment.dateFormatterContact = dateFormatter;
	}
}
