package com.talledor.base.coroutines

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [block]. When it is still running after [showProgressDelay], [onStalled] shows progress;
 * progress once shown stays at least [minProgressDuration] and then [onFinished] hides it.
 * Nothing is shown for a block that ends sooner.
 */
suspend fun <T> delayedProgress(
    onStalled: () -> Unit = {},
    onFinished: () -> Unit = {},
    showProgressDelay: Duration = 500.milliseconds,
    minProgressDuration: Duration = 1000.milliseconds,
    block: suspend CoroutineScope.() -> T,
): T = coroutineScope {
    val start = TimeSource.Monotonic.markNow()
    var shown = false
    val timer = launch {
        delay(showProgressDelay)
        shown = true
        onStalled()
    }
    try {
        val result = block()
        timer.cancel()
        if (shown) {
            val remaining = showProgressDelay + minProgressDuration - start.elapsedNow()
            if (remaining.isPositive()) delay(remaining)
        }
        result
    } finally {
        timer.cancel()
        if (shown) onFinished()
    }
}

/**
 * [delayedProgress] over [deferred], as a deferred result.
 */
suspend fun <T> withDelayedProgress(
    onStalled: () -> Unit = {},
    onFinished: () -> Unit = {},
    deferred: suspend () -> T,
): Deferred<T> = CompletableDeferred(delayedProgress(onStalled, onFinished) { deferred() })
