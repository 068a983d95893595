/*
 * Applies the delayed-progress lifecycle to a Single. The success value is held back until the
 * progress has been visible for its minimum time. It is then delivered on the main thread, and
 * hideProgressIfShown runs when the Single ends.
 */
package ru.mibetec.base.utils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.joda.time.Duration

/**
 * Single transformer that shows progress with a given delay
 * and keeps progress visible for a minimum duration.
 */
class DelayedProgressSingleTransformer<T>(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
) : DelayedProgressTransformer(showProgress, hideProgress, delay, minDuration), SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.doOnSubscribe {
            // Sets startTime before the first timer is armed, so createRemainingDelay measures the
            // time from subscription.
            startProgress()
        }.flatMap { observable ->
            createRemainingDelay().toSingleDefault(observable)
        }.observeOn(
            schedulers.Schedulers.mainThread()
        ).doFinally {
            // Errors skip flatMap's padding, so on failure the progress is hidden immediately.
            hideProgressIfShown()
        }
}
