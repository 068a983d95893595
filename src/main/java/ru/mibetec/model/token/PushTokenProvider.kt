/*
 * Keeps the current push token in a behavior subject. At construction it queries both sources
 * once, and savePushToken can update the token later. Each source query is wrapped in an Optional,
 * times out after ten seconds, and becomes empty on error, so one failing provider does not block
 * the other. The first non-empty result becomes the current token.
 */
package ru.mibetec.model.token

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.Duration
import ru.mibetec.base.logging.logDefault
import ru.mibetec.base.logging.logError
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.token.local.PushToken
import ru.mibetec.model.token.source.PushTokenSource
import java.util.concurrent.TimeUnit

/**
 * Provides a push token. It can be combination of token from Firebase and Huawei.
 * For this purpose we have two sourses of tokens: FirebasePushTokenSource and HuaweiPushTokenSource
 */
internal class PushTokenProvider(
  private val firebasePushTokenSource: PushTokenSource,
  private val huaweiPushTokenSource: PushTokenSource
) : PushTokenStore {

  companion object

  private val pushTokenSubject: BehaviorSubject<PushToken>

  override val pushTokenObservable: Observable<PushToken>

  init {
    pushTokenSubject = BehaviorSubject.create<PushToken>()
    // distinctUntilChanged drops repeats of an equal token, and hide stops callers from casting
    // back to the subject and pushing values.
    pushTokenObservable = pushTokenSubject
      .distinctUntilChanged()
      .hide()

    queryPushToken()
      .subscribe(
        { logDefault("PushTokenProvider") { "push token received: $it" } },
        { logError(it, "PushTokenProvider") { "cannot detect push token" } }
      )
      .disposeQuietly()
  }

  private fun queryFirebaseToken() =
    firebasePushTokenSource.queryPushToken()
      .map { Optional(it) }
      .timeout(10, TimeUnit.SECONDS)
      .onErrorReturn { Optional(null) }

  private fun queryHuaweiToken() =
    huaweiPushTokenSource.queryPushToken()
      .map { Optional(it) }
      .timeout(10, TimeUnit.SECONDS)
      .onErrorReturn { Optional(null) }

  /**
   * Single.merge emits in completion order, so the first source to return a token wins. If both
   * come back empty, firstOrError fails and init logs the error.
   */
  private fun queryPushToken(): Single<PushToken> =
    Single.merge(queryFirebaseToken(), queryHuaweiToken())
      .filter { it.value != null }
      .map { it.value!! }
      .firstOrError()
      .doOnSuccess { pushTokenSubject.onNext(it) }

  override fun savePushToken(pushToken: PushToken) {
    when (pushToken.type) {
      PushToken.Type.FIREBASE -> firebasePushTokenSource.deliverToken(pushToken)
      PushToken.Type.HUAWEI -> huaweiPushTokenSource.deliverToken(pushToken)
      else -> Unit // skip
    }

    val currentToken = pushTokenSubject.value
    // A saved token replaces the current one only when none is set or the types match, so a token
    // of the other provider never overrides the one already chosen.
    if (currentToken == null || currentToken.type == pushToken.type) {
      pushTokenSubject.onNext(pushToken)
    }
  }

  /**
   * A stored token is emitted at once. Otherwise this waits up to the timeout and then yields an
   * empty Optional instead of an error.
   */
  override fun pushTokenOrNothing(timeout: Duration): Single<Optional<PushToken>> = pushTokenObservable
    .firstOrError()
    .timeout(timeout.millis, TimeUnit.MILLISECONDS)
    .map { Optional(it) }
    .onErrorReturnItem(Optional<PushToken>(null))
}
