/*
 * Covers the onboarding tutorials at two levels. Three tests run the real app on a stub server: a
 * tutorial shown over the timeslots tab, the approved courier's tutorial shown as Main opens, and
 * a video tutorial whose file is missing. In each, the server's onboarding records are checked for
 * _viewed once the tutorial ends. A fourth test drives OnboardingPresenter on its own, with
 * reflective proxies for its source and view that record every method called on them. By default
 * the class runs on a plain Application, and the server-backed tests switch to DApplication with
 * their own @Config. Analytics systems are emptied before every test.
 */
package com.zenberel.delivery.ui.onboarding

import android.app.Application
import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import api.ApiBuilder
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.orders.OrderSteps
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenFragment
import io.reactivex.disposables.Disposables
import java.lang.reflect.Proxy
import my.delivery.R
import onboarding.Onboarding
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.session.SessionProvider
import screens.ClassServer
import screens.Screens
import onboardingapi.OnboardingApi
import onboardingapi.WatchedVideo

/**
 * Opening the timeslots shows the server's tutorial, page by page; back does not skip it,
 * and its last page's button opens the orders and marks it viewed. Main shows the approved courier's tutorial
 * as it opens. A video page holds the tutorial until it is watched; finishing saves the watching time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingPresenterTest {

    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            // The seed's tutorial is the approved courier's, already seen; here an unseen copy is the timeslots'.
            val tutorials = data.getAsJsonArray("onboarding")
            // A deep copy keeps the seed's record 1 unchanged, while the copy becomes record 2 for
            // the "contracts" location with no _viewed mark.
            tutorials.add(tutorials[0].deepCopy().asJsonObject.apply {
                addProperty("id", 2); addProperty("location", "contracts"); remove("_viewed")
            })
        }
        /**
         * The class rule's server, read again on each use.
         */
        private val server get() = classServer.server
    }

    @Test
    @Config(application = DApplication::class)
    fun theTutorialOverTheTimeslotsRunsToItsLastPageButton() {
        // The server-backed tests sign in themselves rather than in a @Before, because the
        // presenter test does not need a session.
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        // Drains every activity that Main started at launch, so the later nextStartedActivity
        // returns the one started by the tutorial's button.
        generateSequence { shadowOf(main).nextStartedActivity }.toList()
        Screens.click(main, "Tab slots")
        // The tutorial opens asynchronously after the tab click, so the looper is pumped until its
        // dialog fragment is added.
        Screens.pumpUntil { Screens.fragments(main).any { it is OnboardingDialogFragment } }
        val tutorial = Screens.fragments(main).filterIsInstance<OnboardingDialogFragment>().single()
        val pages = tutorial.requireView().requireViewById<ViewPager>(R.id.viewPager)
        assertTrue(Screens.texts(tutorial.requireView()).containsAll(listOf("You are approved", "Take your first order from the list")))

        // Back is dispatched to the tutorial's view, and the fragment must still be added
        // afterwards.
        tutorial.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(tutorial.isAdded)

        Screens.click(tutorial.requireView(), "Next")
        // Next moves the pager to the second page, index 1.
        assertEquals(1, pages.currentItem)
        assertTrue(Screens.texts(tutorial.requireView()).contains("Open orders"))
        Screens.click(tutorial.requireView(), "Open orders")
        assertFalse(tutorial.isAdded)
        val opened = shadowOf(main).nextStartedActivity
        // The last page's button starts Main again with the available-orders path as its initial
        // path.
        assertEquals(MainPath.Orders.Available.link, opened.getStringExtra(MainActivity.INTENT_PARAM_INITIAL_PATH))

        val api = ApiBuilder(sessionProvider = SessionProvider().apply { session = server.state().signIn() }, baseUrl = server.baseUrl())
            .build(OnboardingApi::class)
        // The server stops offering the "contracts" tutorial once it is marked viewed; this polls
        // for that state, and the next line asserts it.
        Screens.pumpUntil { api.queryOnboardingPopup("contracts", null, null, 0).blockingGet().data == null }
        assertNull(api.queryOnboardingPopup("contracts", null, null, 0).blockingGet().data)
    }

    @Test
    @Config(application = DApplication::class)
    fun mainShowsTheApprovedCouriersTutorialUntilItIsDone() {
        // Record 1 is the seed's approved-courier tutorial; removing _viewed makes it unseen, so
        // Main shows it when it opens.
        Screens.record(server, "onboarding", "id", "1").remove("_viewed")
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))

        Screens.pumpUntil { Screens.fragments(main).any { it is OnboardingDialogFragment } }
        val tutorial = Screens.fragments(main).filterIsInstance<OnboardingDialogFragment>().single()
        // The first page's heading, body and button, apart (Screens.texts checks it) and in that order.
        val page = tutorial.childFragmentManager.fragments.filterIsInstance<OnboardingRegularScreenFragment>().single()
        assertEquals(listOf("You are approved", "Take your first order from the list", "Next"), Screens.texts(page.requireView()))
        Screens.texts(tutorial.requireView())
        Screens.click(tutorial.requireView(), "Next")
        // The same two clicks as in the timeslots test reach the last page and end the tutorial.
        Screens.click(tutorial.requireView(), "Open orders")

        assertFalse(tutorial.isAdded)
        // The viewed mark reaches the server asynchronously, so the record is polled until it has
        // the key, then its value is checked.
        Screens.pumpUntil { Screens.record(server, "onboarding", "id", "1").has("_viewed") }
        assertTrue(Screens.record(server, "onboarding", "id", "1").get("_viewed").asBoolean)
    }

    @Test
    @Config(application = DApplication::class)
    fun aVideoHoldsTheTutorialAndOneThatCantBePlayedSaysSoAndLetsTheCourierOn() {
        // Another tutorial for the approved courier: a video that the server no longer has.
        OrderSteps.list(server, "onboarding").add(JsonParser.parseString("""{"id": 3, "location": "courier_approved",
            "pages": [{"id": 31, "type": "video", "video_url": "${server.baseUrl()}onboarding/missing.mp4"}]}"""))
        // The added record 3 is a one-page video tutorial whose URL points at a file the stub
        // server does not serve.
        Screens.signIn(server)
        val main = Screens.start<MainActivity>(MainActivity.createIntent(Screens.app))
        Screens.pumpUntil { Screens.fragments(main).any { it is OnboardingDialogFragment } }
        val tutorial = Screens.fragments(main).filterIsInstance<OnboardingDialogFragment>().single().requireView()

        val locked = Screens.app.getString(R.string.onboarding_video_locked)
        val failed = Screens.app.getString(R.string.onboarding_video_error)
        // The locked text shows first, because a video holds the tutorial until it has been
        // watched.
        assertTrue(Screens.texts(tutorial).contains(locked))
        // Playback fails on the missing file; the error text must appear within the patience
        // period, and the locked text must then be gone.
        assertTrue(Screens.pumpUntil { failed in Screens.texts(tutorial) })
        assertFalse(locked in Screens.texts(tutorial))
        // The close button ends the tutorial, and record 3 must then be marked viewed on the
        // server.
        tutorial.requireViewById<View>(R.id.closeButton).performClick()
        Screens.pumpUntil { Screens.record(server, "onboarding", "id", "3").has("_viewed") }
        assertTrue(Screens.record(server, "onboarding", "id", "3").get("_viewed").asBoolean)
    }

    @org.junit.Before
    fun noAnalyticsSystems() {
        // No analytics SDK in tests: the event log gets an empty list of systems.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    @Test
    fun videoMustBeWatchedBeforeTheTutorialCanEnd() {
        // Two screens, a regular one and then a video one with a URL; the video is the last screen
        // of tutorial 5.
        val intro = OnboardingScreen(1, OnboardingScreenType.REGULAR, "Welcome", null, null, null, null, null)
        val video = OnboardingScreen(2, OnboardingScreenType.VIDEO, "How to deliver", null, null, null, "https://example.com/v.mp4", null)
        val onboarding = Onboarding(5, listOf(intro, video), OnboardingDisplayLocation.BeforeContracts)
        val calls = mutableListOf<String>()
        val saved = mutableListOf<WatchedVideo>()
        // Every call's method name goes into calls; saveWatchingStatistic's list argument is also
        // kept, and every source method answers with an empty Disposable.
        val source = proxy(OnboardingSource::class.java) { name, args ->
            calls += name
            @Suppress("UNCHECKED_CAST")
            if (name == "saveWatchingStatistic") saved += args!![0] as List<WatchedVideo>
            Disposables.empty()
        }
        // The view proxy logs its calls into the same list as the source, and each of its methods
        // returns null.
        val view = proxy(OnboardingView::class.java) { name, _ -> calls += name; null }
        val presenter = OnboardingPresenter(onboarding, source, null)

        presenter.attachView(view)
        // The calls made while attaching the view are cleared, so only those caused by selecting
        // the video are compared.
        calls.clear()
        presenter.onScreenSelected(video)
        // Selecting the video page hides Next, disables paging and shows the black background, in
        // that order.
        assertEquals(listOf("hideNextButton", "disablePaging", "showBlackBackground"), calls)

        // Back on the locked last page does not end the tutorial.
        calls.clear()
        presenter.onBackPressed()
        // Neither the source nor the view is called, so back does nothing while the video is
        // locked.
        assertEquals(emptyList<String>(), calls)

        // Watching 40 s of a 60 s video unlocks the page; calls is still empty from the back
        // check, so the list holds only this step's calls.
        presenter.onVideoWatched(video, Duration.standardSeconds(40), Duration.standardSeconds(60))
        assertEquals(listOf("enablePaging", "showNextButton"), calls)

        calls.clear()
        presenter.handleAction(OnboardingAction.Next)
        // Next on the unlocked last page marks the tutorial displayed, saves the watching
        // statistic and closes, in that order.
        assertEquals(listOf("markOnboardingDisplayed", "saveWatchingStatistic", "close"), calls)
        // The saved statistic pairs screen id 2 with 40 s, the watched time passed to
        // onVideoWatched, not the 60 s total.
        assertEquals(listOf(2L to 40L), saved.map { it.id to it.watchDuration.standardSeconds })
    }

    /**
     * Methods declared by Any (equals, hashCode, toString) are invoked on the enclosing test
     * instance; every other interface method goes to answer with its name and arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name, args)
        } as T
}
