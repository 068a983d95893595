/*
 * Tests the timeslot booking presenter against interface proxies: a places provider answering from
 * fixed places and recording each booking, a view that logs every call, and other dependencies
 * that throw on any call the test does not expect. Io work runs inline through an RxJava scheduler
 * hook that is reset after each test. With one start place offered, confirming must book slot 42
 * with both places and show a success alert; with two start places, nothing is booked and a toast
 * asks for a start point.
 */
package com.zenberel.delivery.ui.timeslots.booking

import android.app.Application
import android.os.Looper
import app.abtest.AbTestProvider
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract
import com.zenberel.delivery.model.timeslots.local.Place
import com.zenberel.delivery.model.timeslots.local.PlaceType
import com.zenberel.delivery.model.timeslots.local.PlacesQueryResult
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.util.Locale
import my.delivery.R
import navigation.Router
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.shared.timeslots.TimeSlotId
import screens.Screens

/**
 * Booking a slot needs a start place; with one start and one finish place offered, both are
 * picked and the booking goes to the server with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeslotBookingPresenterTest {

    /**
     * Every view call as its method name and argument list, in call order.
     */
    private val viewCalls = mutableListOf<Pair<String, List<Any?>>>()
    private val booked = mutableListOf<Triple<Long, Place, Place?>>()

    /** An interface stand-in: [answer] gives the result of each call by method name. */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            val a = args ?: emptyArray()
            // Object's own methods are answered here so the proxy can be hashed, compared by
            // identity and printed without reaching answer.
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === a[0]
                "toString" -> T::class.java.simpleName
                else -> answer(method.name, a)
            }
        } as T

    private val start = Place(1, "Depot North", null)
    private val finish = Place(2, "Depot South", null)

    /**
     * The second argument of getPlaceDetails is the place type: start places come from the test,
     * and any other type gets only the finish place. A booking is recorded inside fromAction, so
     * only when the returned Completable is subscribed.
     */
    private fun provider(startPlaces: List<Place>) = fake<TimeslotsProviderContract> { name, args ->
        when (name) {
            "getPlaceDetails" -> Single.just(PlacesQueryResult.Success(if (args[1] == PlaceType.START) startPlaces else listOf(finish)))
            "createTimeslot" -> Completable.fromAction { booked += Triple(args[0] as Long, args[1] as Place, args[2] as Place?) }
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val translations = object : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
    private val strings = AndroidStrings(RuntimeEnvironment.getApplication(), Locale.US, translations)

    private val booking = TimeSlotBooking(
        TimeSlotId(42), DateTime(2030, 5, 6, 9, 0), DateTime(2030, 5, 6, 17, 0), TimeslotMode.REGULAR,
        null, null, false,
    )

    @Before
    fun runIoInline() {
        // The trampoline scheduler runs io work on the calling thread, so the second test can
        // check bookings right after the click.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // Clears the hook so later tests get the normal io scheduler.
        RxJavaPlugins.reset()
    }

    /**
     * Among the onboarding calls only fetchNonViewedOnboarding is allowed, answered with an empty
     * Maybe; the other proxied dependencies throw when called.
     */
    private fun presenter(startPlaces: List<Place>) = TimeslotBookingPresenter(
        booking,
        provider(startPlaces),
        CurrencyFormatUtils(Locale.US),
        DateFormatter2(Locale.US),
        fake<AbTestProvider> { name, _ -> throw UnsupportedOperationException(name) },
        fake<OnboardingSource> { name, _ -> if (name == "fetchNonViewedOnboarding") Maybe.empty<Any>() else throw UnsupportedOperationException(name) },
        strings,
        fake<TimeslotBookingScreenFactory> { name, _ -> throw UnsupportedOperationException(name) },
        Router(),
    ).also {
        it.attachView(fake<TimeslotBookingView> { name, args -> viewCalls += name to args.toList(); Unit })
        // Idles the main looper so work posted while attaching is done before the test acts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun singleOfferedPlacesArePickedAndBooked() {
        val presenter = presenter(listOf(start))
        presenter.onConfirmClick()
        // The result comes back to the main thread.
        Screens.waitUntil { viewCalls.any { it.first == "showAlert" } }

        // Slot 42 is booked with the sole start and the sole finish place, both taken without a
        // pick by the courier.
        assertEquals(listOf(Triple(42L, start, finish)), booked)
        assertTrue(viewCalls.any { it.first == "showAlert" && it.second[0] == strings.getString(R.string.success) })
    }

    @Test
    fun withoutAStartPlaceNothingIsBooked() {
        // Two start places leave the choice open, so confirming without one stops before
        // createTimeslot.
        val presenter = presenter(listOf(start, Place(3, "Depot East", null)))
        presenter.onConfirmClick()

        assertTrue(booked.isEmpty())
        assertTrue(viewCalls.contains("showToast" to listOf<Any?>(strings.getString(R.string.timeslots_select_start_point))))
    }
}
