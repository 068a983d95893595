/*
 * Supplies a WifiManager by handing the Context from its provider to
 * ApplicationModule.INSTANCE.provideWifiManager. The module is reached statically, not stored in a
 * field.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WifiManagerFactory implements Factory<WifiManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public WifiManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static WifiManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new WifiManagerFactory(contextProvider);
  }

  public static WifiManager provideWifiManager(Context context) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideWifiManager(context));
  }

  @Override
  public WifiManager get() {
    return provideWifiManager(contextProvider.get());
  }
}
