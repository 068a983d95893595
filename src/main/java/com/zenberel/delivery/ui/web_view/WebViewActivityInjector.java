/*
 * Sets WebViewActivity's package-private appConfig field, which onCreate reads for the fallback
 * URL.
 */
package com.zenberel.delivery.ui.web_view;

import ru.mibetec.model.appconfig.AppConfigSource;

public final class WebViewActivityInjector {
  public static void injectAppConfig(WebViewActivity instance, AppConfigSource appConfig) {
    instance.appConfig = appConfig;
  }
}
