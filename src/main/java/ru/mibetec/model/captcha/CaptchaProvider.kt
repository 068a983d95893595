/*
 * Handles captcha challenges by listening to the global error handler. When a request fails with
 * REQUIRED_CAPTCHA, the thread handling that failure blocks on a shared single-result subject. It
 * stays blocked until complete() or cancel() resolves the subject, or until three minutes pass.
 * Completion makes the handler retry the request, and every other outcome leaves the request
 * alone. The expectancy stream reports WAITING when a wait opens and IDLE when it is resolved.
 * requestCaptchaUrl fetches the address of the challenge, and release() unregisters the listener.
 */
package ru.mibetec.model.captcha

import captchaapi.CaptchaApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import okhttp3.Request
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CaptchaCompleted
import ru.mibetec.model.analytics.events.CaptchaFailed
import ru.mibetec.model.analytics.events.CaptchaRequested
import ru.mibetec.model.captcha.local.CaptchaExpectancy

internal class CaptchaProvider(
    private val api: CaptchaApi,
    private val globalErrorHandler: GlobalErrorHandlerContract
) : CaptchaContract {
    /**
     * Null means no captcha is pending. While it is set, every request that fails with
     * REQUIRED_CAPTCHA waits on this same subject, so one complete() call releases all of them.
     */
    private var resultSubject: SingleSubject<CaptchaResult>? = null
    /**
     * Replays the latest state to new observers, but it holds no value until the first wait opens
     * or the first resolution happens.
     */
    private val expectancySubject = BehaviorSubject.create<CaptchaExpectancy>()

    private val errorListener = object : GlobalErrorHandlerContract.ErrorCallback {
        override fun handle(request: Request, error: ApiErrorCode): GlobalErrorHandlerContract.Action {
            return if (error == ApiErrorCode.REQUIRED_CAPTCHA) {
                // CaptchaRequested is logged only by the failure that opens a wait. The label is
                // the last path segment, so a request to /v1/orders/list logs "list".
                if (resultSubject == null) {
                    val originalUrl = request.url.pathSegments.last()
                    Analytics.logEvent(CaptchaRequested(originalUrl))
                }
                // Blocks the failed request until the captcha is completed, cancelled or timed out
                if (awaitResult() == CaptchaResult.COMPLETED)
                    // RETRY makes the global handler resend the request. A cancel or a timeout
                    // gives NO_ACTION instead.
                    GlobalErrorHandlerContract.Action.RETRY
                else
                    GlobalErrorHandlerContract.Action.NO_ACTION
            } else {
                // Other error codes get NO_ACTION from this callback.
                GlobalErrorHandlerContract.Action.NO_ACTION
            }
        }
    }

    /**
     * The listener is registered at construction and stays registered until release() removes it.
     */
    init {
        globalErrorHandler.addCallback(errorListener)
    }

    /**
     * Synchronized so that two failures arriving together share one subject and WAITING is emitted
     * only once.
     */
    @Synchronized
    private fun getOrCreateResultSubject(): Single<CaptchaResult> {
        if (resultSubject == null) {
            resultSubject = SingleSubject.create()
            expectancySubject.onNext(CaptchaExpectancy.WAITING)
        }
        return resultSubject!!
    }

    /**
     * blockingGet parks the calling thread. If nothing arrives within three minutes, the fallback
     * Single yields FAILED for this caller.
     */
    private fun awaitResult(): CaptchaResult {
        return getOrCreateResultSubject()
            .timeout(3, TimeUnit.MINUTES, Single.just(CaptchaResult.FAILED))
            .blockingGet()
    }

    override fun release() {
        globalErrorHandler.removeCallback(errorListener)
    }

    /**
     * distinctUntilChanged drops the repeated IDLE that cancel() or complete() emit when nothing
     * is pending. hide() keeps callers from pushing their own values.
     */
    override fun observeExpectancy(): Observable<CaptchaExpectancy> = expectancySubject.distinctUntilChanged().hide()

    /**
     * Resolves every waiter with FAILED, so their requests are not retried. Analytics is logged
     * only when something was actually pending.
     */
    @Synchronized
    override fun cancel() {
        if (resultSubject != null) {
            Analytics.logEvent(CaptchaFailed)
        }
        resultSubject?.onSuccess(CaptchaResult.FAILED)
        resultSubject = null
        expectancySubject.onNext(CaptchaExpectancy.IDLE)
    }

    /**
     * Resolves every waiter with COMPLETED, so their failed requests are retried. Analytics is
     * logged only when something was actually pending.
     */
    @Synchronized
    override fun complete() {
        if (resultSubject != null) {
            Analytics.logEvent(CaptchaCompleted)
        }
        resultSubject?.onSuccess(CaptchaResult.COMPLETED)
        resultSubject = null
        expectancySubject.onNext(CaptchaExpectancy.IDLE)
    }

    /**
     * If the response has no captchaUrl, the !! throws inside map, and the Single delivers that as
     * an error.
     */
    override fun requestCaptchaUrl(): Single<String> = api.queryCaptchaUrl().map { it.captchaUrl!! }

    private enum class CaptchaResult {
        COMPLETED,
        FAILED
    }
}
