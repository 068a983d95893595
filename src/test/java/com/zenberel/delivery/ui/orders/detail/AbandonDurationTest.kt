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

/** Job 39: the time until an order may be abandoned (or the ban length) as hours and minutes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbandonDurationTest {

    private val strings = AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, NoTranslations)

    @Test
    fun minutesAreSplitIntoHoursAndTheRest() {
        assertEquals("2 Hours 2 4 5 Minutes 5 0", formatDuration(strings, 125))
        assertEquals("1 Hours 1", formatDuration(strings, 60))
        assertEquals("21 Minutes 1", formatDuration(strings, 21))
    }

    @Test
    fun zeroMinutesStillReadsAsADuration() {
        assertEquals("0 Minutes 5 0", formatDuration(strings, 0))
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
