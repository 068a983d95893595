package com.talledor.base.coroutines

import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await

/**
 * Starts this single in [scope]; the result holds its value, or the exception that it failed with.
 */
fun <T : Any> Single<T>.asDeferred(scope: CoroutineScope): Deferred<DeferredResult<T>> = scope.async {
    try {
        DeferredResult(data = await())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        DeferredResult(error = e)
    }
}

fun <T : Any> Single<T>.deferredResult(scope: CoroutineScope): Deferred<DeferredResult<T>> = asDeferred(scope)

fun <T : Any> toDeferredResult(single: Single<T>, scope: CoroutineScope): Deferred<DeferredResult<T>> =
    single.asDeferred(scope)
