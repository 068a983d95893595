/*
 * Drives the timeslot filter presenter with no screen: the provider, the slot API, the region
 * source, the view and the screen factory are interface proxies built by fake, and a Cicerone
 * router sends navigation into a list. Each test builds a fresh presenter, attaches a view that
 * records apply-button titles, and idles the main looper before acting. The tests then change the
 * range or the tags, reset or apply, and check what reached setSelectedTimeslot and the navigator.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.app.Application
import android.os.Looper
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.local.Tag
import com.zenberel.delivery.model.timeslots.local.TimeslotFilter
import java.lang.reflect.Proxy
import java.util.Locale
import listapi.TimeSlotListApi
import navigation.Router
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.region.local.Region
import time.Clock

/**
 * The filter edits a copy of the current filter; applying hands the chosen interval and
 * tags to the provider and leaves, and reset clears them before that.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeslotsFilterPresenterTest {

    /**
     * Builds a dynamic proxy for interface T. Object's hashCode, equals and toString are answered
     * by identity and the type's simple name, so they never reach answer; every other call goes to
     * answer with its method name and arguments, and null arguments become an empty array. Only
     * the name is passed, so overloads of one name get the same answer.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            val a = args ?: emptyArray()
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === a[0]
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, a)
            }
        } as T

    /**
     * The one region that both the provider's current filter and the slot list's region source
     * hand back.
     */
    private val region = Region(1, "Moscow", 55.75, 37.62, 10800, "Europe/Moscow")
    /**
     * Every filter given to setSelectedTimeslot, in order; each test expects exactly one.
     */
    private val saved = mutableListOf<TimeslotFilter>()
    /**
     * Every command the navigator received; applying is expected to add a single Back.
     */
    private val commands = mutableListOf<Command>()
    private val titles = mutableListOf<String>()

    /**
     * The current filter holds Country.RU, the region and only the "night" tag, so a test can
     * untick it. Places and tag lookups come back empty, and any other call throws, so an
     * unexpected use fails the test.
     */
    private val provider = fake<TimeslotsProviderContract> { name, args ->
        when (name) {
            "getCurrentTimeslot" -> TimeslotFilter(Country.RU, region, tags = setOf("night"))
            "getCachedGeoKeyPoints" -> emptyList<Any>()
            "getTagsByCodes" -> emptyList<Tag>()
            "setSelectedTimeslot" -> { saved += args[0] as TimeslotFilter; Unit }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val translations = object : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }

    /**
     * Cicerone.create wraps this router, and the navigator set on its holder appends every command
     * to the test's list. The slot list provider gets an API that throws on any call, a region
     * source that answers only getCurrentRegion, and a clock fixed at 6 May 2030 08:00, the same
     * day as the presenter's date.
     */
    private fun presenter(): TimeslotsFilterPresenter {
        val router = Router()
        Cicerone.create(router).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) { this@TimeslotsFilterPresenterTest.commands += commands }
        })
        val slots = TimeSlotListProvider(
            fake<TimeSlotListApi> { name, _ -> throw UnsupportedOperationException(name) },
            fake<RegionProviderContract> { name, _ -> if (name == "getCurrentRegion") region else throw UnsupportedOperationException(name) },
            object : Clock { override fun now(): DateTime = DateTime(2030, 5, 6, 8, 0) },
        )
        return TimeslotsFilterPresenter(
            LocalDate(2030, 5, 6), DateFormatter2(Locale.US), provider,
            AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, translations), slots,
            fake<TimeslotsFilterScreenFactory> { name, _ -> throw UnsupportedOperationException(name) }, router,
        ).also {
            // Only setApplyButtonTitle is recorded; every other view call returns Unit. Idling
            // runs what is queued on the main looper after attaching, so each test starts from a
            // settled presenter.
            it.attachView(fake<TimeslotsFilterView> { name, args -> if (name == "setApplyButtonTitle") titles += args[0] as String; Unit })
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun appliedFilterCarriesTheChosenIntervalAndTags() {
        val presenter = presenter()
        // 22:00 to 02:00 runs past midnight; the test expects the interval saved as given, start
        // after end.
        presenter.setTimeRange(LocalTime(22, 0), LocalTime(2, 0))
        // From the provider's {"night"}, ticking heavy and unticking night should leave exactly
        // {"heavy"}.
        presenter.toggleTag(Tag("heavy", "Heavy", "FF0000", null), true)
        presenter.toggleTag(Tag("night", "Night", "0000FF", null), false)
        presenter.applyFilter()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(setOf("heavy"), saved.single().tags)
        assertEquals(TimeslotFilter.Interval(LocalTime(22, 0), LocalTime(2, 0)), saved.single().interval)
        assertTrue(commands.single() is Back)
        // A non-empty list shows the presenter set the apply button's title at least once.
        assertTrue(titles.isNotEmpty())
    }

    @Test
    fun resetClearsEverythingBeforeApplying() {
        val presenter = presenter()
        // A range set before the reset must not survive it, and the single saved filter shows the
        // reset itself saved nothing.
        presenter.setTimeRange(LocalTime(9, 0), LocalTime(12, 0))
        presenter.resetFilter()
        presenter.applyFilter()

        assertTrue(saved.single().isUnrestricted)
    }
}
