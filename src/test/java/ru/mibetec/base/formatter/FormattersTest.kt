/*
 * Checks money, date and template formatting with a fixed clock and a fixed region zone at UTC+8.
 * This keeps day names such as Today and Tomorrow independent of when the test runs. One date
 * formatter is shared by all tests and measures near days from the fixed now in that zone. The
 * template test reuses the same money and date formatters to fill placeholders.
 */
package ru.mibetec.base.formatter

import android.app.Application
import java.math.BigDecimal
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory
import templates.ApiTemplateFormatter
import time.Clock
import timezone.TimeZoneProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FormattersTest {

    private val zone = DateTimeZone.forID("Asia/Kuala_Lumpur")
    /**
     * The fixed now, 15:30 in the region's zone; every relative day name is measured from it.
     */
    private val fixedNow = DateTime(2024, 5, 10, 15, 30, zone)
    private val clock = object : Clock {
        override fun now(): DateTime = fixedNow
    }
    private val zones = object : TimeZoneProvider {
        override fun getTimeZone(): DateTimeZone = zone
    }
    private val dates = DateFormatter2(Locale.US, clock, zones)
    private val money = CurrencyFormatUtils(Locale.US)

    @Test
    fun moneyShowsFractionOnlyWhenNeeded() {
        // Whole amounts drop .00, and a single fraction digit is padded to two. formatAmount
        // leaves out the symbol and turns 12.345 into 12.35. Text that is not a number comes back
        // unchanged.
        assertEquals("$1,250", money.format(BigDecimal("1250.00")))
        assertEquals("$12.50", money.format(BigDecimal("12.5")))
        assertEquals("12.35", money.formatAmount(BigDecimal("12.345")))
        assertEquals("abc", money.formatAmountString("abc"))
    }

    @Test
    fun apiDatesAreIsoWithOffset() {
        // The region's +08:00 offset is written into the result.
        assertEquals("2024-05-10T15:30:00+08:00", DateFormatter2.format(fixedNow))
        assertEquals("2024-05-10", DateFormatter.format(LocalDate(2024, 5, 10)))
    }

    @Test
    fun displayDatesUseRegionZoneAndNameNearDays() {
        // 07:30 UTC is 15:30 in the region's zone.
        assertEquals("15:30", dates.format(DateFormatter.Format.TIME, DateTime(2024, 5, 10, 7, 30, DateTimeZone.UTC)))
        assertEquals("Today", dates.format(DateFormatter.Format.DATE_SMART, fixedNow.plusHours(2)))
        // The next day at 09:00 is named Tomorrow and keeps its time.
        assertEquals("Tomorrow, 09:00", dates.format(DateFormatter.Format.DATE_TIME_SMART, fixedNow.plusDays(1).withTime(9, 0, 0, 0)))
        // 01:00 tomorrow in the region's zone is still today in UTC: the region's day names it.
        assertEquals("Tomorrow, 01:00", dates.format(DateFormatter.Format.DATE_TIME_SMART, fixedNow.plusDays(1).withTime(1, 0, 0, 0)))
        // Ten days ahead in the same year shows only day and month; a date about a year back also
        // shows the year.
        assertEquals("20 May", dates.format(DateFormatter.Format.DATE_SMART, fixedNow.plusDays(10)))
        assertEquals("20 May 2023", dates.format(DateFormatter.Format.DATE_SMART, fixedNow.minusYears(1).plusDays(10)))
    }

    @Test
    fun intervalsAndDurations() {
        val from = fixedNow.withTime(10, 0, 0, 0)
        // 150 minutes after 10:00 ends at 12:30. SHORT joins the two times with an en dash, FULL
        // puts the day name in front, and a null end leaves only the start.
        assertEquals("10:00–12:30", dates.formatInterval(DateFormatter.IntervalFormat.SHORT, from, from.plusMinutes(150)))
        assertEquals("Today, 10:00–12:30", dates.formatInterval(DateFormatter.IntervalFormat.FULL, from, from.plusMinutes(150)))
        assertEquals("10:00", dates.formatInterval(DateFormatter.IntervalFormat.SHORT, from, null))
        // 65 s gives 1:05; 3605 s gives 1:00:05 once there is an hour; a negative duration shows
        // 0:00.
        assertEquals("1:05", dates.format(DateFormatter.DurationFormat.SHORT, Duration.standardSeconds(65)))
        assertEquals("1:00:05", dates.formatDuration(DateFormatter.DurationFormat.SHORT, Duration.standardSeconds(3605)))
        assertEquals("0:00", dates.format(DateFormatter.DurationFormat.SHORT, Duration.standardSeconds(-5)))
    }

    @Test
    fun serverTemplateFillsInFormattedValues() {
        // {Amount} still matches the key amount despite its capital letter, and each value is
        // formatted by its type. {missing}, which has no value, stays as written.
        val template = ApiTemplate(
            org.json.JSONObject(
                """{"template":"Earn {Amount} for {name} by {till}, {missing}","values":[
                  {"key":"amount","type":"money","value":"150.5"},
                  {"key":"name","type":"text","value":"Order 7"},
                  {"key":"till","type":"datetime","value":"2024-05-10T18:00:00+08:00"}]}"""
            )
        )
        // The TIME format given here is applied to the datetime value, which yields 18:00.
        val text = ApiTemplateFormatter(money, dates, Locale.US).format(template, DateFormatter.Format.TIME)
        assertEquals("Earn $150.50 for Order 7 by 18:00, {missing}", text)
    }

    @Test
    fun templateWithoutValuesIsItsText() {
        // A template built with no values formats to its text unchanged.
        val template = ApiTemplateFactory.create(ApiTemplateDto(template = "Order was abandoned"))
        assertEquals("Order was abandoned", ApiTemplateFormatter(money, dates).format(template))
    }
}
