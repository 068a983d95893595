/*
 * Obtains the Huawei push token on the network scheduler, falling back to waiting for a token
 * handed in from outside. queryPushToken reads the app id from the AGConnect config and asks
 * HmsInstanceId for an HCM token. A non-blank result is emitted directly. A blank one parks a
 * fresh subject in tokenSubject that deliverToken completes, and the wait fails after five seconds
 * if nothing arrives. Both methods that touch tokenSubject are synchronized.
 */
package ru.mibetec.model.token.source

import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import appcontext.AppContextHolder as ContextProvider
import schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.SingleEmitter
import ru.mibetec.base.logging.Log
import ru.mibetec.model.token.local.PushToken

class HuaweiPushTokenSource : PushTokenSource {
    private var tokenSubject: SingleSubject<PushToken>? = null

    val type: PushToken.Type = PushToken.Type.HUAWEI

    override fun queryPushToken(): Single<PushToken> {
        return Single.create<String> { emitter -> emitHuaweiToken(emitter) }
            .flatMap { token ->
                // A blank token means it will be delivered later through deliverToken()
                if (token.isBlank()) {
                    requestPendingToken()
                } else {
                    Single.just(PushToken(token, type))
                }
            }
            .doOnSuccess { Log.logDebug("Huawei push token: $it") }
            .doOnError { Log.logError("Failed to query huawei push token", it) }
            .subscribeOn(Schedulers.network)
    }

    @Synchronized
    override fun deliverToken(pushToken: PushToken) {
        tokenSubject?.onSuccess(pushToken)
        // Clearing the field means each pending subject receives at most one token; a delivery
        // with no pending request is dropped.
        tokenSubject = null
    }

    @Synchronized
    private fun requestPendingToken(): Single<PushToken> {
        val subject = SingleSubject.create<PushToken>()
        // Replaces any earlier pending subject, so only the latest waiting query can be completed
        // by deliverToken.
        tokenSubject = subject
        return subject
            .timeout(5, TimeUnit.SECONDS)
    }

    private fun emitHuaweiToken(emitter: SingleEmitter<String>) {
        try {
            val appContext = ContextProvider.getContext()
            val appId = AGConnectServicesConfig.fromContext(appContext).getString("client/app_id")

            val pushToken = HmsInstanceId.getInstance(appContext)
                .getToken(appId, "HCM")
            emitter.onSuccess(pushToken)
        } catch (ex: Exception) {
            if (!emitter.isDisposed) {
                emitter.onError(ex)
            }
        }
    }
}
