/*
 * Contract for observing and saving the push token; by default pushTokenOrNothing waits 500
 * milliseconds before yielding an empty Optional.
 */
package ru.mibetec.model.token

import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.Duration
import ru.mibetec.base.utils.Optional
import ru.mibetec.model.token.local.PushToken

interface PushTokenStore {

  fun savePushToken(pushToken: PushToken)

  val pushTokenObservable: Observable<PushToken>

  fun pushTokenOrNothing(timeout: Duration = Duration.millis(500)): Single<Optional<PushToken>>
}
