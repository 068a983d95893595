package ru.mibetec.base.formatter.date

import android.content.Context
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings
import time.Clock
import timezone.TimeZoneProvider

/**
 * Builds the app's date formatter for the current language and region zone; it also becomes
 * [DateFormatter.instance].
 */
class DateFormatterModule {

    fun createDateFormatter(
        context: Context,
        strings: Strings,
        language: Language,
        timeZoneProvider: TimeZoneProvider,
        clock: Clock
    ): DateFormatter2 = DateFormatter2(language.systemLocale, clock, timeZoneProvider).also {
        DateFormatter.instance = it
    }
}
