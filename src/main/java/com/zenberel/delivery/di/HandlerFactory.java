/*
 * Dagger factory for the Handler returned by ApplicationModule's provideMainHandler. A null result
 * throws, one factory instance is created lazily through the holder class, and every get calls the
 * module again.
 */
package com.zenberel.delivery.di;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
  public static HandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Handler provideHandler() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideMainHandler());
  }

  @Override
  public Handler get() {
    return provideHandler();
  }

  private static final class InstanceHolder {
    private static final HandlerFactory INSTANCE = new HandlerFactory();
  }
}
