/*
 * Wraps a Completable in the delayed-progress lifecycle. On subscribe, startProgress records the
 * start time and arms the show timer. After the upstream completes, completion is held back until
 * the progress has met its minimum visible time. The result is observed on the main thread, and
 * hideProgressIfShown runs when the stream ends.
 */
package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import org.joda.time.Duration

/**
 * Completable transformer that shows progress with a given delay
 * and keeps progress visible for a minimum duration.
 */
class DelayedProgressCompletableTransformer(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
) : DelayedProgressTransformer(showProgress, hideProgress, delay, minDuration), CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource =
        upstream.doOnSubscribe {
            startProgress()
        }.andThen(Completable.defer {
            // defer computes the remaining delay when the upstream completes, not when apply
            // builds the chain. With the defaults, progress shown and 900 ms elapsed, the wait is
            // 500 + 1000 - 900 = 600 ms.
            createRemainingDelay()
        }).observeOn(
            schedulers.Schedulers.mainThread()
        ).doFinally {
            // On error, andThen is skipped, so progress is hidden at once without any padding.
            hideProgressIfShown()
        }
}
