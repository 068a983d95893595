/*
 * Contract for a push service: query its token, or accept one delivered from outside.
 */
package ru.mibetec.model.token.source

import io.reactivex.Single
import ru.mibetec.model.token.local.PushToken

interface PushTokenSource {
    fun queryPushToken(): Single<PushToken>
    fun deliverToken(pushToken: PushToken)
}
