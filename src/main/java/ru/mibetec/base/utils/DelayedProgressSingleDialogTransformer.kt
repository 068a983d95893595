/*
 * Generic Single counterpart of the Completable dialog transformer. Subscribing calls
 * scheduleDialog and termination or disposal calls dismissDialog, with the same 300 ms and string
 * defaults passed to DelayedProgressController.
 */
package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import java.util.concurrent.TimeUnit
import my.delivery.R

/**
 * Single transformer that shows progress with a delay
 */
class DelayedProgressSingleDialogTransformer<T> @JvmOverloads constructor(
    context: Context,
    title: String? = context.getString(R.string.common_please_wait),
    message: String? = context.getString(R.string.progress_loading),
    delay: Long = 300,
    delayTimeUnit: TimeUnit = TimeUnit.MILLISECONDS
) : DelayedProgressController(context, title, message, delay, delayTimeUnit),
    SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.doOnSubscribe {
            scheduleDialog()
        }.doFinally {
            // Runs on success, on error or on dispose, so the dialog is dismissed whichever way
            // the Single ends.
            dismissDialog()
        }
}
