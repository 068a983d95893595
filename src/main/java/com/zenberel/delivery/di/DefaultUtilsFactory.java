/*
 * Supplies a ReadyState from ApplicationModule.INSTANCE.provideLocationPermissionProvider, which
 * takes no inputs, so this factory holds no state of its own.
 */
package com.zenberel.delivery.di;

import ru.mibetec.base.utils.ReadyState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultUtilsFactory implements Factory<ReadyState> {
  /**
   * The JVM initializes this holder on the first getInstance() call, so the shared instance is
   * created lazily and only once.
   */
  private static final class SingletonHolder {
    private static final DefaultUtilsFactory instance = new DefaultUtilsFactory();
  }

  public static DefaultUtilsFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static ReadyState provideDefaultUtils() {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.provideLocationPermissionProvider());
  }

  @Override
  public ReadyState get() {
    return provideDefaultUtils();
  }
}
