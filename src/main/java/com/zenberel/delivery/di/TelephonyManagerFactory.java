/*
 * Supplies a TelephonyManager by passing the Context from its provider to
 * ApplicationModule.INSTANCE. Unlike the database and chat factories, it stores no module and
 * reaches that instance statically.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TelephonyManagerFactory implements Factory<TelephonyManager> {
  private final javax.inject.Provider<Context> contextProvider;

  public TelephonyManagerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TelephonyManagerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new TelephonyManagerFactory(contextProvider);
  }

  public static TelephonyManager provideTelephonyManager(Context context) {
    // A null TelephonyManager from the module becomes a NullPointerException here instead of an
    // injected null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideTelephonyManager(context));
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(contextProvider.get());
  }
}
