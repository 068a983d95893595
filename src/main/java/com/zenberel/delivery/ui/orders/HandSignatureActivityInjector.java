/*
 * Stores an AppConfigSource into a HandSignatureActivity's appConfig field, which onCreate reads,
 * so this must run first.
 */
package com.zenberel.delivery.ui.orders;

import ru.mibetec.model.appconfig.AppConfigSource;

public final class HandSignatureActivityInjector {
  public static void setAppConfig(HandSignatureActivity instance, AppConfigSource appConfig) {
    instance.appConfig = appConfig;
  }
}
