/*
 * Fetches the Firebase messaging token asynchronously and wraps it as a single-value Rx stream
 * tagged FIREBASE. Subscribing to queryPushToken starts the Firebase task. Its completion listener
 * then succeeds with a non-blank token, or fails on a blank, null or thrown result. Nothing is
 * emitted once the subscriber has disposed.
 */
package ru.mibetec.model.token.source

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import com.google.android.gms.tasks.Task
import ru.mibetec.model.token.local.PushToken

class FirebasePushTokenSource : PushTokenSource {

    val type: PushToken.Type = PushToken.Type.FIREBASE

    override fun queryPushToken(): Single<PushToken> {
        return Single.create<PushToken> { emitter -> emitFirebaseToken(emitter) }
    }

    override fun deliverToken(pushToken: PushToken) {
        // nothing to do
    }

    private fun emitFirebaseToken(emitter: SingleEmitter<PushToken>) {
        FirebaseMessaging.getInstance()
            .token
            .addOnCompleteListener { handleFirebaseResult(emitter, it) }
    }

    private fun handleFirebaseResult(emitter: SingleEmitter<PushToken>, task: Task<String>) {
        try {
            // Reading result throws if the task failed, which sends that failure to the catch
            // block.
            val pushToken = task.result
            if (!emitter.isDisposed) {
                if (pushToken?.isNotBlank() == true) {
                    emitter.onSuccess(PushToken(pushToken, type))
                } else {
                    emitter.onError(Exception("No push token available"))
                }
            }
        } catch (ex: Throwable) {
            if (!emitter.isDisposed) {
                emitter.onError(ex)
            }
        }
    }
}
