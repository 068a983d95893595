/*
 * Checks how the timeslots flow presenter turns link paths into navigation. The factory object
 * answers every screen request with a FakeScreen named after the call and its argument, and the
 * navigator appends the screen of each Replace or Forward to shown while any other command empties
 * it. The assertions show each link rebuilding the stack from the root, so shown lists it bottom
 * to top. Onboarding is stubbed to find nothing, so no onboarding screen enters the stack, and
 * every link is followed by idling the main looper before shown is read.
 */
package com.zenberel.delivery.ui.timeslots.flow

import android.app.Application
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsArgs
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import navigation.Router
import onboarding.Onboarding
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config
import onboardingapi.WatchedVideo

/**
 * Reached by a link: "timeslots/<day>", "timeslot/<id>" and "contract/<id>" open
 * the timeslots root with the day list or the details screen on top; a link with a broken id
 * opens the root alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeslotsFlowPresenterTest {

    /**
     * A data class, so two screens with the same name are equal and print by value.
     */
    private data class FakeScreen(val name: String) : Screen

    private val router = Router()
    private val shown = mutableListOf<String>()
    /**
     * The presenter sends its commands through this router, which the init block ties to the
     * recording navigator.
     */
    private val presenter = TimeslotsFlowPresenter(NoOnboarding, Screens, router)

    init {
        Cicerone.create(router).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                // Replace and Forward both append a screen, so a Replace of the root followed by a
                // Forward reads as root, then the screen above it.
                commands.forEach {
                    when (it) {
                        is Replace -> shown += (it.screen as FakeScreen).name
                        is Forward -> shown += (it.screen as FakeScreen).name
                        else -> shown.clear()
                    }
                }
            }
        })
    }

    @Test
    fun linksOpenTheirScreensAboveTheRoot() {
        presenter.openLink("contract/7001")
        shadowOf(Looper.getMainLooper()).idle()
        // A contract link passes its id as TimeslotDetailsArgs.ForContract; the expected text is
        // that argument's toString.
        assertEquals(listOf("root", "details:" + TimeslotDetailsArgs.ForContract(7001)), shown)

        presenter.openLink("timeslot/4002")
        shadowOf(Looper.getMainLooper()).idle()
        // A slot link gives ForTimeslot only its id, with the two other fields null.
        assertEquals(listOf("root", "details:" + TimeslotDetailsArgs.ForTimeslot(4002, null, null)), shown)

        presenter.openLink("timeslots/2026-12-17")
        shadowOf(Looper.getMainLooper()).idle()
        // A day link opens the day list for that date, parsed from the path.
        assertEquals(listOf("root", "day:2026-12-17"), shown)

        // A contract link without a numeric id falls back to the root screen.
        presenter.openLink("contract/abc")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("root"), shown)
    }

    /**
     * Each screen's name carries its argument's text, so the assertions compare arguments by their
     * printed form.
     */
    private object Screens : TimeslotsFlowScreenFactory {
        override fun createOnboardingScreen(onboarding: Onboarding): Screen = FakeScreen("onboarding")
        override fun createTimeslotDetailsScreen(arg: TimeslotDetailsArgs): Screen = FakeScreen("details:$arg")
        override fun createDayScheduleScreen(date: LocalDate): Screen = FakeScreen("day:$date")
        override fun createRootScreen(): Screen = FakeScreen("root")
    }

    /**
     * No onboarding is pending, and saving statistics or marking one displayed does nothing and
     * hands back an empty disposable.
     */
    private object NoOnboarding : OnboardingSource {
        override fun fetchNonViewedOnboarding(displayLocation: OnboardingDisplayLocation, ignoreViewed: Boolean): Maybe<Onboarding> =
            Maybe.empty()
        override fun saveWatchingStatistic(statistics: List<WatchedVideo>): Disposable = Disposables.empty()
        override fun markOnboardingDisplayed(onboarding: Onboarding): Disposable = Disposables.empty()
    }
}
