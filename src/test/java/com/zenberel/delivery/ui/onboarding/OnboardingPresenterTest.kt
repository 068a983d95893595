package com.zenberel.delivery.ui.onboarding

import android.app.Application
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import io.reactivex.disposables.Disposables
import java.lang.reflect.Proxy
import onboarding.Onboarding
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import te.WatchedVideo

/** Job 24: a video page holds the tutorial until it is watched; finishing saves the watching time. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingPresenterTest {

    @org.junit.Before
    fun noAnalyticsSystems() {
        // No analytics SDK in tests: the event log gets an empty list of systems.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    @Test
    fun videoMustBeWatchedBeforeTheTutorialCanEnd() {
        val intro = OnboardingScreen(1, OnboardingScreenType.REGULAR, "Welcome", null, null, null, null, null)
        val video = OnboardingScreen(2, OnboardingScreenType.VIDEO, "How to deliver", null, null, null, "https://example.com/v.mp4", null)
        val onboarding = Onboarding(5, listOf(intro, video), OnboardingDisplayLocation.BeforeContracts)
        val calls = mutableListOf<String>()
        val saved = mutableListOf<WatchedVideo>()
        val source = proxy(OnboardingSource::class.java) { name, args ->
            calls += name
            @Suppress("UNCHECKED_CAST")
            if (name == "saveWatchingStatistic") saved += args!![0] as List<WatchedVideo>
            Disposables.empty()
        }
        val view = proxy(OnboardingView::class.java) { name, _ -> calls += name; null }
        val presenter = OnboardingPresenter(onboarding, source, null)

        presenter.attachView(view)
        calls.clear()
        presenter.onScreenSelected(video)
        assertEquals(listOf("hideNextButton", "disablePaging", "showBlackBackground"), calls)

        // Back on the locked last page does not end the tutorial.
        calls.clear()
        presenter.onBackPressed()
        assertEquals(emptyList<String>(), calls)

        presenter.onVideoWatched(video, Duration.standardSeconds(40), Duration.standardSeconds(60))
        assertEquals(listOf("enablePaging", "showNextButton"), calls)

        calls.clear()
        presenter.handleAction(OnboardingAction.Next)
        assertEquals(listOf("markOnboardingDisplayed", "saveWatchingStatistic", "close"), calls)
        assertEquals(listOf(2L to 40L), saved.map { it.id to it.watchDuration.standardSeconds })
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name, args)
        } as T
}
