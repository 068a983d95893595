/*
 * Turns media player callbacks into PlayerState transitions and view commands for one onboarding
 * video screen. Each callback replaces the state with the value the current state returns, so
 * watched spans are recorded as playback starts and stops. Completion freezes the state and
 * reports the total watched time, while an error unlocks the screen through the shared onboarding
 * presenter.
 */
package com.zenberel.delivery.ui.onboarding.video

import android.util.Log
import com.zenberel.delivery.ui.onboarding.OnboardingPresenter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import onboarding.OnboardingScreen
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BaseMoxyPresenter

class OnboardingVideoScreenPresenter(
    private val onboardingScreen: OnboardingScreen,
    private val onboardingPresenter: OnboardingPresenter,
) : BaseMoxyPresenter<OnboardingVideoScreenView>() {

    /**
     * Starts with no watched spans; the delegate below logs every assignment.
     */
    private var state by PlayerStateObserver(PlayerState.PendingState())

    private class PlayerStateObserver(initialValue: PlayerState) :
        ObservableProperty<PlayerState>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: PlayerState, newValue: PlayerState) {
            Log.v("PlayerState", "$newValue")
        }
    }

    fun onPlaybackChanged(isPlaying: Boolean, position: Long) {
        Log.v("PlayerState", "$isPlaying $position")
        state = state.onPlaybackUpdate(isPlaying, position)
        viewState.showPlaying()
    }

    fun onBuffering(position: Long) {
        Log.v("PlayerState", "buffering $position")
        // Buffering counts as not playing, so the span played so far is closed until playback
        // resumes.
        state = state.onPlaybackUpdate(false, position)
    }

    fun onPaused(position: Long) {
        state = state.onPlaybackUpdate(false, position)
        viewState.hideLoading()
    }

    fun onError(position: Long) {
        Log.v("PlayerState", "error $position")
        state = state.onPlaybackUpdate(false, position)
        viewState.showError()
        onboardingPresenter.onVideoUnlocked(onboardingScreen)
    }

    fun onComplete(totalVideoDuration: Duration, position: Long) {
        Log.v("PlayerState", "complete $position")
        // Closes any open span; later callbacks can no longer change the intervals.
        state = state.finish(position)
        viewState.hideLoading()
        viewState.showCompleted()
        onboardingPresenter.onVideoWatched(
            onboardingScreen,
            state.getTotalDuration(),
            totalVideoDuration,
        )
    }

    fun onContinue() {
        viewState.showContinueButton()
    }
}
