package com.zenberel.delivery.model.holiday

import android.content.Context
import org.joda.time.Duration
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.appconfig.AppConfigSource
import time.Clock

/**
 * Which seasonal holiday is on now and how long it lasts. The holidays on when the app goes to the background are
 * kept in preferences (saveHolidays).
 */
class HolidayRepository(
    countryProvider: CountryProvider,
    appConfigSource: AppConfigSource,
    private val clock: Clock,
    context: Context,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getHolidays(): List<Holiday> = Holiday.values().filter { it.contains(clock.today()) }

    fun saveHolidays(holidays: List<Holiday>) {
        preferences.edit().putStringSet(KEY_HOLIDAYS, holidays.map { it.name }.toSet()).apply()
    }

    fun currentHoliday(): Holiday? = getHolidays().firstOrNull()

    /** The time left until the current holiday ends; null when no holiday is on. */
    fun getHolidayDuration(): Duration? {
        val holiday = currentHoliday() ?: return null
        val now = clock.now()
        return Duration(now, holiday.endAfter(now.toLocalDate()).toDateTimeAtStartOfDay(now.zone))
    }

    companion object {
        private const val PREFERENCES = "holidays"
        private const val KEY_HOLIDAYS = "holidays"
    }
}
