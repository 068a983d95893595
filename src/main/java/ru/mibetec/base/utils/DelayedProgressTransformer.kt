package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.Duration

/**
 * Base class for all Rx delayed progress transformers.
 * Shows progress indicator after [delay],
 * keeps showing progress until hideProgressIfShown() is called
 * and, once shown, keeps it visible for at least [minDuration].
 */
abstract class DelayedProgressTransformer(
    protected val showProgress: () -> Unit,
    private val hideProgress: () -> Unit,
    private val delay: Duration,
    private val minDuration: Duration
) {
    /**
     * Joda Duration(long) is in milliseconds: 500 ms before showing, at least 1000 ms visible.
     */
    companion object {
        val defaultDelay = Duration(500L)
        val defaultMinDuration = Duration(1000L)
    }

    /**
     * These fields serve one subscription at a time; each startProgress overwrites them.
     */
    private var timerDisposable: Disposable? = null
    private var startTime: Long = 0
    private var progressShown = false

    private fun startShowProgressTimer() {
        timerDisposable = Single.timer(delay.millis, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.Schedulers.mainThread())
            .subscribe {
                // The flag is set before showProgress, so hideProgressIfShown sees it even if
                // showProgress throws.
                progressShown = true
                showProgress()
            }
    }

    private fun cancelTimer() {
        timerDisposable?.dispose()
    }

    protected fun createRemainingDelay(): Completable {
        // Elapsed time since subscribe includes the delay before showing. With delay 500 and
        // minDuration 1000, finishing at 800 ms waits 500+1000-800 = 700 ms, so progress is
        // visible 1000 ms in total.
        val time = System.currentTimeMillis() - startTime
        return when {
            // If progress was not shown return immediately
            !progressShown -> Completable.complete()
            // If progress has been visible longer than minDuration return immediately
            progressShown && time > delay.millis + minDuration.millis -> Completable.complete()
            // Otherwise delay completion as to match minDuration
            else -> Completable.timer(delay.millis + minDuration.millis - time, TimeUnit.MILLISECONDS)
        }
    }

    protected fun hideProgressIfShown() {
        // Cancelling first keeps a pending timer from showing progress after it was hidden.
        cancelTimer()
        if (progressShown) {
            // Clearing the flag first makes repeated calls a no-op.
            progressShown = false
            hideProgress()
        }
    }

    protected fun startProgress() {
        // Recorded before the timer starts, so createRemainingDelay can measure from subscribe.
        startTime = System.currentTimeMillis()
        startShowProgressTimer()
    }
}
