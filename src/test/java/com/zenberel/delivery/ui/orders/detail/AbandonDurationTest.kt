/*
 * Checks formatDuration, which turns a count of minutes into an hours-and-minutes phrase. Strings
 * come from AndroidStrings in Locale.US, with a Translations object that finds nothing. The cases
 * cover a split value, a whole hour, a count of 21, a value above a hundred hours, and zero.
 */
package com.zenberel.delivery.ui.orders.detail

import android.app.Application
import com.zenberel.delivery.ui.orders.detail.delegates.formatDuration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation

/** The time until an order may be abandoned (or the ban length) as hours and minutes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbandonDurationTest {

    private val strings = AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations)

    @Test
    fun minutesAreSplitIntoHoursAndTheRest() {
        assertEquals("2 hours 5 minutes", formatDuration(strings, 125))
        assertEquals("1 hour", formatDuration(strings, 60))
        // 21 is expected in the singular form, so the plural is chosen by how the count ends
        // rather than by the count being one.
        assertEquals("21 minute", formatDuration(strings, 21))
    }

    @Test
    fun teensAreTakenFromTheLastTwoDigits() {
        // 111 * 60 = 6660 minutes leaves no remainder, so there is no minutes part. 111 ends in
        // 11, which takes the plural even though its last digit is 1.
        assertEquals("111 hours", formatDuration(strings, 111 * 60))
    }

    @Test
    fun zeroMinutesStillReadsAsADuration() {
        // Zero gives no hours part but still a minutes part, so this input does not yield an empty
        // string.
        assertEquals("0 minutes", formatDuration(strings, 0))
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
