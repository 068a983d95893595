package ru.mibetec.base.utils

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Implementation of Rx exponential backoff algorithm.
 * An error is passed on to a retry while its index is below [maxRetries];
 * each retry waits baseDelay^retryIndex in [baseDelayUnits].
 */
class ExponentialBackoff(
    private val maxRetries: Int = 3,
    private val baseDelay: Long = 2,
    private val baseDelayUnits: TimeUnit = TimeUnit.SECONDS
) : Function<Flowable<Throwable>, Flowable<Long>> {

    /**
     * Retry indexes start at 1. With the defaults, waits are 2^1 = 2 s and 2^2 = 4 s. Index 3
     * reaches maxRetries and rethrows the error.
     */
    override fun apply(errors: Flowable<Throwable>): Flowable<Long> =
        errors.zipWith(
            Flowable.range(1, maxRetries + 1)
        ) { error, retry -> checkRetry(error, retry) }.flatMap { retryIndex ->
            Flowable.timer(baseDelay.toDouble().pow(retryIndex).toLong(), baseDelayUnits)
        }

    private fun checkRetry(error: Throwable, retry: Int): Int {
        if (retry >= maxRetries) {
            throw error
        }

        return retry
    }
}
