/*
 * Builds a country-specific Money, either from unit counts or from a string. The subclass is
 * chosen from the country currently held by SharedPreferencesCountryProvider. Both methods read
 * that country again on every call, so a country change takes effect on the next call with no
 * reset. Both methods use the same ten-country mapping, so a country added to one must be added to
 * the other. Any other country, including a null from the provider, is logged and ends in
 * IllegalStateException.
 */
package com.zenberel.delivery.localization.money;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider;

public class MoneyFactory {

    /**
     * The arguments go unchanged to the chosen constructor; for example, under Country.TR,
     * createMoney(5, 50) yields new TrMoney(5, 50).
     */
    public static Money createMoney(int units, int subUnits) {
        Country country = SharedPreferencesCountryProvider.getProvider().getCountry();
        if (country == Country.RU) {
            return new RuMoney(units, subUnits);
        } else if (country == Country.IN) {
            return new InMoney(units, subUnits);
        } else if (country == Country.TR) {
            return new TrMoney(units, subUnits);
        } else if (country == Country.KR) {
            return new KoMoney(units, subUnits);
        } else if (country == Country.BR) {
            return new BrMoney(units, subUnits);
        } else if (country == Country.MX) {
            return new MxMoney(units, subUnits);
        } else if (country == Country.ID) {
            return new IdMoney(units, subUnits);
        } else if (country == Country.VN) {
            return new VnMoney(units, subUnits);
        } else if (country == Country.PH) {
            return new PhMoney(units, subUnits);
        } else if (country == Country.MY) {
            return new MyMoney(units, subUnits);
        }
        // This is reached for every country the chain does not match. The checks use ==, so a null
        // country also ends here.
        Log.logVerbose("Can`t create Money for locale: " + country);
        throw new IllegalStateException("Can`t create Money for locale: " + country);
    }

    /**
     * Parsing of value is left entirely to the chosen subclass's String constructor, and this
     * method adds no checks of its own.
     */
    public static Money parseMoney(String value) {
        Country country = SharedPreferencesCountryProvider.getProvider().getCountry();
        if (country == Country.RU) {
            return new RuMoney(value);
        } else if (country == Country.IN) {
            return new InMoney(value);
        } else if (country == Country.TR) {
            return new TrMoney(value);
        } else if (country == Country.KR) {
            return new KoMoney(value);
        } else if (country == Country.BR) {
            return new BrMoney(value);
        } else if (country == Country.MX) {
            return new MxMoney(value);
        } else if (country == Country.ID) {
            return new IdMoney(value);
        } else if (country == Country.VN) {
            return new VnMoney(value);
        } else if (country == Country.PH) {
            return new PhMoney(value);
        } else if (country == Country.MY) {
            return new MyMoney(value);
        }
        Log.logVerbose("Can`t create Money for locale: " + country);
        throw new IllegalStateException("Can`t create Money for locale: " + country);
    }
}
