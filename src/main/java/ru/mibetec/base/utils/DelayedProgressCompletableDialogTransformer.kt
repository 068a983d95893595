/*
 * Wraps a Completable so that subscribing calls scheduleDialog and any termination or disposal
 * calls dismissDialog, both on the inherited DelayedProgressController. By default it passes a 300
 * ms delay and the please-wait and loading strings to that controller.
 */
package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import java.util.concurrent.TimeUnit
import my.delivery.R

/**
 * Completable transformer that shows progress with a delay
 */
class DelayedProgressCompletableDialogTransformer @JvmOverloads constructor(
    context: Context,
    title: String? = context.getString(R.string.common_please_wait),
    message: String? = context.getString(R.string.progress_loading),
    delay: Long = 300,
    delayTimeUnit: TimeUnit = TimeUnit.MILLISECONDS
) : DelayedProgressController(context, title, message, delay, delayTimeUnit), CompletableTransformer {

    override fun apply(upstream: Completable): CompletableSource =
        upstream.doOnSubscribe {
            scheduleDialog()
        }.doFinally {
            // doFinally runs after completion, after an error or on dispose, so the dialog is
            // dismissed on each of these exit paths.
            dismissDialog()
        }
}
