/*
 * Tests DateTimeIntervalPickerPresenter against a fixed clock set at noon. Each test builds the
 * presenter with optional default start and end times and attaches a recording view. It then
 * checks the lists of dates, starts and ends the view receives, and which positions it is scrolled
 * to. Start clicks, end-wheel moves and submits are driven on the presenter, and the interval that
 * reaches the callback is checked.
 */
package ru.mibetec.ui.time_interval_picker

import android.app.Application
import java.util.Date
import java.util.Locale
import navigation.Router
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import time.Clock

/** Picking a date and a time interval for an order point. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateTimeIntervalPickerPresenterTest {

    /**
     * Uses the Robolectric application with US locale and no translations.
     */
    private val strings = AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations)
    // Noon, with starts left today.
    private val clock = Clock { DateTime(2026, 12, 16, 12, 0) }
    /**
     * Defaults fall on tomorrow, so they lie after today, which takes index 0 in the date list.
     */
    private val tomorrow = clock.today().plusDays(1)
    private val view = RecordingView()
    /**
     * Written only by the presenter's callback on submit, so it stays null until onSubmitClicked
     * runs.
     */
    private var picked: Pair<Date, Date>? = null

    /**
     * Times are converted with toDate in the default time zone, the same conversion used when
     * comparing what is picked.
     */
    private fun presenter(start: LocalDateTime?, end: LocalDateTime?) = DateTimeIntervalPickerPresenter(
        strings, clock, start?.toDate(), end?.toDate(), Router()
    ) { from, to -> picked = from to to }

    @Test
    fun defaultIntervalIsPreselectedAndSubmitted() {
        val start = tomorrow.toLocalDateTime(org.joda.time.LocalTime(10, 0))
        val end = tomorrow.toLocalDateTime(org.joda.time.LocalTime(12, 0))
        val presenter = presenter(start, end)
        presenter.attachView(view)

        // Fourteen dates are shown; tomorrow is second after today, hence dateScroll 1.
        assertEquals(14, view.shownDates.size)
        assertEquals(1, view.dateScroll)
        // The scroll positions must point at the default start and end in the lists the view
        // received.
        assertEquals(start, view.starts[view.startScroll!!])
        assertEquals(end, view.ends[view.endScroll!!])

        // A later start moves the end choices after it; the end keeps its time when still valid.
        presenter.onStartTimeClicked(start.plusHours(1))
        // With the start moved to 11:00, the first end offered is 11:30; the 12:00 end is still
        // after it and is kept.
        assertEquals(start.plusHours(1).plusMinutes(30), view.ends.first())
        presenter.onSubmitClicked()
        assertEquals(start.plusHours(1).toDate() to end.toDate(), picked)
    }

    @Test
    fun anEndBeforeTheNewStartFallsBackToTheFirstEndAndOutOfRangeWheelsAreIgnored() {
        val start = tomorrow.toLocalDateTime(org.joda.time.LocalTime(10, 0))
        // Start 10:00 with end 10:30.
        val presenter = presenter(start, start.plusMinutes(30))
        presenter.attachView(view)

        // A start of 12:00 leaves the 10:30 end invalid, so the end becomes the first one offered,
        // 12:30.
        presenter.onStartTimeClicked(start.plusHours(2))
        // Position 999 is past the end list, so it changes nothing and the end stays 12:30.
        presenter.onEndTimeCentered(999)
        presenter.onSubmitClicked()
        assertEquals(start.plusHours(2).toDate() to start.plusHours(2).plusMinutes(30).toDate(), picked)
    }

    @Test
    fun withoutDefaultsTodayIsShownFirst() {
        // With no defaults today comes first at position 0, and nothing is picked because no
        // submit happens.
        presenter(null, null).attachView(view)
        assertEquals(clock.today(), view.shownDates.first())
        assertEquals(0, view.dateScroll)
        assertNull(picked)
    }

    @Test
    fun theLastHalfHourOfADayCanStartAnInterval() {
        val presenter = presenter(tomorrow.toLocalDateTime(org.joda.time.LocalTime(10, 0)), null)
        presenter.attachView(view)

        // 23:30 is the last start offered, and its only end is 00:00 of the next day (23:30 plus
        // 30 minutes).
        val last = tomorrow.toLocalDateTime(org.joda.time.LocalTime(23, 30))
        assertEquals(last, view.starts.last())
        presenter.onStartTimeClicked(last)
        assertEquals(listOf(last.plusMinutes(30)), view.ends)
    }

    /**
     * Keeps only the values of each shown pair, without their labels, and the last scroll
     * positions, which stay null until scrolled.
     */
    private class RecordingView : DateTimeIntervalPickerView {
        var shownDates: List<LocalDate> = emptyList()
        var starts: List<LocalDateTime> = emptyList()
        var ends: List<LocalDateTime> = emptyList()
        var dateScroll: Int? = null
        var startScroll: Int? = null
        var endScroll: Int? = null

        override fun setTitle(title: CharSequence) {}
        override fun setDates(dates: List<Pair<LocalDate, CharSequence>>) { shownDates = dates.map { it.first } }
        override fun scrollDates(position: Int, smooth: Boolean) { dateScroll = position }
        override fun setStartTimes(times: List<Pair<LocalDateTime, CharSequence>>) { starts = times.map { it.first } }
        override fun scrollStartTime(position: Int, smooth: Boolean) { startScroll = position }
        override fun setEndTimes(times: List<Pair<LocalDateTime, CharSequence>>) { ends = times.map { it.first } }
        override fun scrollEndTime(position: Int, smooth: Boolean) { endScroll = position }
    }

    /**
     * Provides no translations and finds none for any code.
     */
    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
