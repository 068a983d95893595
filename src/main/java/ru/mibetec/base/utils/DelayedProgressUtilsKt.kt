package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.joda.time.Duration

/**
 * Show a progress if an operation does not complete instantly.
 *
 * This transformer prevents the UI from flashing when a progress
 * would be shown/hidden too fast for a human eye.
 */
fun Completable.withDelayedProgress(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
): Completable = compose(
    DelayedProgressCompletableTransformer(
        showProgress,
        hideProgress,
        delay,
        minDuration
    )
)

/**
 * Show a progress if an operation does not complete instantly.
 *
 * This transformer prevents the UI from flashing when a progress
 * would be shown/hidden too fast for a human eye.
 */
fun <T> Single<T>.withDelayedProgress(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
): Single<T> = compose(
    DelayedProgressSingleTransformer<T>(
        showProgress,
        hideProgress,
        delay,
        minDuration
    )
)

/**
 * Show a progress dialog if an operation does not complete instantly.
 */
fun Completable.withDelayedProgressDialog(
    context: Context,
    delay: Duration = DelayedProgressTransformer.defaultDelay
): Completable = compose(
    DelayedProgressCompletableDialogTransformer(
        context,
        delay = delay.millis,
        delayTimeUnit = TimeUnit.MILLISECONDS
    )
)
