package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import schedulers.Schedulers as MainSchedulers

private val DELAY = Duration.millis(2000)

/**
 * Intentionally does nothing with the disposable.
 */
fun Disposable.disposeQuietly(): Unit {}

@JvmName("disposeQuietlyOf")
fun disposeQuietly(disposable: Disposable): Unit = disposable.disposeQuietly()

fun Completable.observeOnUi(): Completable = observeOn(MainSchedulers.ui)

fun <T> Flowable<T>.observeOnUi(): Flowable<T> = observeOn(MainSchedulers.ui)

fun <T> Observable<T>.observeOnUi(): Observable<T> = observeOn(MainSchedulers.ui)

fun <T> Single<T>.observeOnUi(): Single<T> = observeOn(MainSchedulers.ui)

/**
 * Retries given number of times with exponential back-off delay
 */
fun Completable.retryWithBackoff(retries: Int = 3, delay: Duration = DELAY): Completable =
    retryWhen(ExponentialBackoff(retries, delay.millis, TimeUnit.MILLISECONDS))

/**
 * Retries given number of times with exponential back-off delay
 */
fun <T> Single<T>.retryWithBackoff(retries: Int = 3, delay: Duration = DELAY): Single<T> =
    retryWhen(ExponentialBackoff(retries, delay.millis, TimeUnit.MILLISECONDS))

/**
 * Only the subscription moves to the background scheduler, and results still arrive there unless
 * they are observed elsewhere.
 */
fun Completable.subscribeOnBackground(): Completable = subscribeOn(MainSchedulers.background)

fun <T> Single<T>.subscribeOnBackground(): Single<T> = subscribeOn(MainSchedulers.background)

fun <T : Any> SingleEmitter<T>.onSuccessIfActive(t: T) {
    // After disposal the value is dropped instead of being emitted to a disposed emitter.
    if (!isDisposed) onSuccess(t)
}

/** Marks a subscription that is left to run to its end on purpose: it is never disposed. */
fun Disposable.noUnsubscribe(): Unit = disposeQuietly()
