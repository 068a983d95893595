package currencyinput

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import java.util.Currency
import java.util.Locale

/**
 * Builds the money formatter of [country] as read in [language]: the language's locale, with the
 * currency of the country.
 */
class CurrencyFormatterBuilder(private val country: Country, private val language: Language) {

    fun build(): CurrencyFormatUtils {
        val currency = runCatching { Currency.getInstance(Locale("", country.countryCode)) }.getOrNull()
        return CurrencyFormatUtils(language.systemLocale, currency)
    }
}
