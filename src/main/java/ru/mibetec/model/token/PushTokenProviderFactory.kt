/*
 * Each call constructs a new provider over new Firebase and Huawei sources, and that provider
 * immediately starts querying tokens.
 */
package ru.mibetec.model.token

import ru.mibetec.model.token.source.FirebasePushTokenSource
import ru.mibetec.model.token.source.HuaweiPushTokenSource

class PushTokenProviderFactory() {
  fun create(): PushTokenStore {
      return PushTokenProvider(
              FirebasePushTokenSource(),
              HuaweiPushTokenSource()
      )
  }
}
