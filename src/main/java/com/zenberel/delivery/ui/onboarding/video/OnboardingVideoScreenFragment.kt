/*
 * Plays an onboarding video with ExoPlayer and forwards player events to the presenter. The
 * presenter calls back through the view interface to show or hide the error view and to pause,
 * resume or rewind playback. The player is built in onViewCreated and reached only through the
 * binding's player view. It is released in onDestroyView before the binding is cleared.
 */
package com.zenberel.delivery.ui.onboarding.video

import media.VideoAgent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import app.ui.binding.OnboardingVideoScreenBinding as OnboardingVideoScreenFragmentBinding
import com.zenberel.delivery.ui.onboarding.OnboardingScreenArgs
import javax.inject.Inject
import onboarding.OnboardingScreen
import moxy.ktx.moxyPresenter
import org.joda.time.Duration
import ru.mibetec.base.ui.base.BaseMoxyFragment

class OnboardingVideoScreenFragment : BaseMoxyFragment<OnboardingVideoScreenPresenter>(),
    OnboardingVideoScreenView,
    OnboardingScreenArgs {

    @Inject
    lateinit var agent: VideoAgent

    /**
     * Set only between onCreateView and onDestroyView; every use unwraps it with !!, so calls
     * outside that window throw.
     */
    private var binding: OnboardingVideoScreenFragmentBinding? = null

    override val screen: OnboardingScreen by lazy { OnboardingScreenArgs.getScreen(this) }

    override val presenter: OnboardingVideoScreenPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Valid only after onViewCreated has attached the player to the view; the value is in
     * milliseconds.
     */
    private val playerPosition: Long
        get() {
            return binding!!.playerView.player!!.currentPosition
        }

    override fun showPlaying() {
        binding!!.errorView.visibility = View.GONE
    }

    /**
     * Pauses by clearing playWhenReady, and the player keeps its position.
     */
    override fun hideLoading() {
        binding!!.playerView.player!!.playWhenReady = false
    }

    override fun showContinueButton() {
        binding!!.playerView.player!!.playWhenReady = true
    }

    /**
     * Rewinds to the start without changing playWhenReady.
     */
    override fun showCompleted() {
        binding!!.playerView.player!!.seekTo(0)
    }

    override fun showError() {
        binding!!.errorView.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OnboardingVideoScreenFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * The binding is the way to the player, so the player is released before the binding is
     * dropped.
     */
    override fun onDestroyView() {
        binding!!.playerView.player!!.release()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // The position is read before the view pauses, so the presenter gets the point where
        // playback stopped.
        presenter.onPaused(playerPosition)
        binding!!.playerView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.playerView.onResume()
        binding!!.playerView.hideController()
        // The controller is off after onViewCreated and is enabled here, hidden at first so it
        // does not cover the video.
        binding!!.playerView.useController = true

        presenter.onContinue()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), agent.userAgent)
        // screen.videoUrl must be set for a video screen, because a null value throws here. agent
        // must already be injected, since its user agent is sent with the media requests.
        val videoSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(screen.videoUrl!!)))

        val exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        exoPlayer.prepare(videoSource)
        exoPlayer.addAnalyticsListener(object : AnalyticsListener {
            override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
                presenter.onPlaybackChanged(isPlaying, eventTime.currentPlaybackPositionMs)
            }

            // At the start of a seek, playback is reported as stopped and the player pauses; the
            // discontinuity callback below resumes it once the seek lands.
            override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
                presenter.onPlaybackChanged(false, eventTime.currentPlaybackPositionMs)
                exoPlayer.playWhenReady = false
            }

            // The seek has been done (ExoPlayer 2.19 reports it as a seek discontinuity).
            override fun onPositionDiscontinuity(
                eventTime: AnalyticsListener.EventTime,
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int
            ) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) exoPlayer.playWhenReady = true
            }
        })
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // State changes are reported only while the fragment is resumed, and STATE_READY
                // has no branch.
                if (!isResumed) return
                when (playbackState) {
                    Player.STATE_IDLE -> presenter.onError(playerPosition)
                    Player.STATE_BUFFERING -> presenter.onBuffering(playerPosition)
                    Player.STATE_ENDED -> {
                        // exoPlayer.duration is in milliseconds, so 30000 becomes a 30-second
                        // Duration.
                        val duration = Duration.millis(exoPlayer.duration)
                        presenter.onComplete(duration, playerPosition)
                    }
                }
            }
        })

        binding!!.playerView.player = exoPlayer
        binding!!.playerView.useController = false
    }

    companion object {

        /**
         * The screen goes into the arguments bundle, which survives fragment recreation, and the
         * screen property reads it back.
         */
        fun newInstance(screen: OnboardingScreen): OnboardingVideoScreenFragment {
            return OnboardingVideoScreenFragment().apply {
                arguments = OnboardingScreenArgs.toBundle(screen)
            }
        }
    }
}
