/*
 * Drives an onboarding: which screen is current, when paging is locked, when the next button shows
 * and how the flow ends. Video screens start out in videoScreens and lock paging until
 * onVideoUnlocked or onVideoWatched removes them, after which updateNavigation reconsiders the
 * next button. The view reports page changes through onScreenSelected and user actions through
 * handleAction. Every completing path goes through finish, which records completion and watch
 * statistics and notifies the optional coordinator.
 */
package com.zenberel.delivery.ui.onboarding

import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import onboarding.Onboarding
import onboarding.OnboardingAction
import onboarding.OnboardingScreen
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OnboardingCompletedEvent
import ru.mibetec.model.analytics.events.OnboardingNextSlideTapEvent
import ru.mibetec.model.analytics.events.OnboardingPreviousSlideTapEvent
import ru.mibetec.model.analytics.events.OnboardingStartedEvent
import onboardingapi.WatchedVideo

class OnboardingPresenter(
    private val onboarding: Onboarding,
    private val provider: OnboardingSource,
    private val coordinator: OnboardingFinishListener?
) : BaseMoxyPresenter<OnboardingView>() {

    /**
     * Set in init to the first screen and changed only by onScreenSelected; it stays uninitialized
     * for an empty onboarding, which onAttachView handles before any read.
     */
    private lateinit var currentScreen: OnboardingScreen
    /**
     * Video screens that are still locked; a screen leaves the set once unlocked or watched and
     * never returns, so revisiting it keeps paging enabled.
     */
    private val videoScreens: HashSet<OnboardingScreen>

    /**
     * Holds at most one entry per screen id, the latest watch, and is persisted only in finish.
     */
    private var watchedVideos: List<WatchedVideo> = ArrayList()

    init {
        videoScreens = onboarding.screens.filter { it.type == OnboardingScreenType.VIDEO }.toHashSet()
        // An onboarding without screens is closed as soon as the view attaches
        onboarding.screens.firstOrNull()?.let { currentScreen = it }
        Analytics.logEvent(OnboardingStartedEvent(onboarding.type.value))
    }

    override fun onAttachView(view: OnboardingView) {
        super.onAttachView(view)
        // The empty case notifies the coordinator and closes without logging completion or marking
        // the onboarding displayed, unlike finish.
        if (onboarding.screens.isEmpty()) {
            coordinator?.onOnboardingFinished(onboarding)
            view.close()
        } else {
            view.setScreens(onboarding.screens)
            view.showScreen(currentScreen)

            if (videoScreens.contains(currentScreen)) {
                view.disablePaging()
            }

            updateNavigation()
        }
    }

    /**
     * The next button appears only on the last screen, and only once that screen is not a locked
     * video. With REGULAR, REGULAR, VIDEO, index 2 hides it until the video is unlocked or
     * watched.
     */
    private fun updateNavigation() {
        if (currentScreen == onboarding.screens.last()) {
            if (videoScreens.contains(currentScreen)) {
                viewState.hideNextButton()
            } else {
                viewState.showNextButton()
            }
        } else {
            viewState.hideNextButton()
        }
    }

    fun onBackPressed() {
        val currentScreen = currentScreen
        // Only the last unlocked screen finishes; on any other screen the back key, already
        // consumed by the view, does nothing.
        if (currentScreen == onboarding.screens.last() && !videoScreens.contains(currentScreen)) {
            finish()
        }
    }

    /**
     * Order: completion event, mark displayed, save watch statistics, notify the coordinator, then
     * close the view.
     */
    fun finish() {
        Analytics.logEvent(OnboardingCompletedEvent(onboarding.type.value))
        provider.markOnboardingDisplayed(onboarding)

        // Save watching statistic of watched videos.
        provider.saveWatchingStatistic(watchedVideos)

        coordinator?.onOnboardingFinished(onboarding)
        viewState.close()
    }

    private fun nextScreen(): OnboardingScreen? {
        // indexOf finds the first equal screen. With three screens, index 0 gives screens[1] and
        // index 2 gives null.
        val index = onboarding.screens.indexOf(currentScreen)
        return if (index < onboarding.screens.size - 1) onboarding.screens[index + 1] else null
    }

    fun handleAction(action: OnboardingAction) {
        when (action) {
            // Both navigation actions first start the main activity at a path and then finish,
            // closing this dialog.
            OnboardingAction.OpenOrders -> {
                viewState.openAvailableOrders()
                finish()
            }
            OnboardingAction.OpenTimeslots -> {
                viewState.openTimeslots()
                finish()
            }
            is OnboardingAction.OpenUrl -> {
                viewState.openUrl(action.url)
                // Opening a URL also advances, so on the last screen it finishes the onboarding.
                handleAction(OnboardingAction.Next)
            }
            OnboardingAction.Next -> {
                val nextScreen = nextScreen()
                // Past the last screen, Next finishes instead of moving.
                if (nextScreen != null) {
                    viewState.showScreen(nextScreen)
                } else {
                    finish()
                }
            }
        }
    }

    fun onScreenSelected(screen: OnboardingScreen) {
        // Indexes are taken before currentScreen changes, so the logged event reflects the
        // direction. Moving from index 1 to 2 logs a next-slide event with 2, and moving from 2 to
        // 1 logs a previous-slide event with 1.
        val currentIndex = onboarding.screens.indexOf(currentScreen)
        val newIndex = onboarding.screens.indexOf(screen)
        // Repeated calls for the current screen, which setPrimaryItem makes often, change nothing.
        if (currentScreen != screen) {
            currentScreen = screen
            updateNavigation()

            // Entering a still-locked video locks paging, while the black background below follows
            // the screen type, so it also shows on unlocked videos.
            if (videoScreens.contains(screen)) {
                viewState.disablePaging()
            }

            if (currentScreen.type == OnboardingScreenType.VIDEO) {
                viewState.showBlackBackground()
            } else {
                viewState.hideBlackBackground()
            }

            if (currentIndex < newIndex) {
                Analytics.logEvent(OnboardingNextSlideTapEvent(onboarding.type.value, newIndex))
            } else {
                Analytics.logEvent(OnboardingPreviousSlideTapEvent(onboarding.type.value, newIndex))
            }
        }
    }

    fun onVideoUnlocked(screen: OnboardingScreen) {
        // Unlocking lifts the lock, but unlike onVideoWatched it records no statistic and does not
        // advance.
        videoScreens.remove(screen)
        viewState.enablePaging()
        updateNavigation()
    }

    fun onVideoWatched(screen: OnboardingScreen, watchVideoDuration: Duration, totalVideoDuration: Duration) {
        // Remove watched video if it is saved in list.
        watchedVideos = watchedVideos.filter { it.id != screen.id }

        // Save watching statistic.
        watchedVideos = watchedVideos + WatchedVideo(screen.id, watchVideoDuration, totalVideoDuration)

        // Watching unlocks the screen the same way as onVideoUnlocked and then moves on
        // automatically unless this was the last screen.
        videoScreens.remove(screen)
        viewState.enablePaging()
        updateNavigation()

        val next = nextScreen()
        if (next != null) {
            viewState.showScreen(next)
        }
    }
}
