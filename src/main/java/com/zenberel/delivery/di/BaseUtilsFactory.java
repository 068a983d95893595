/*
 * Provides an AutoclickerDetector from ApplicationModule with no inputs, through one shared
 * factory instance returned by getInstance.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.utils.AutoclickerDetector;

public final class BaseUtilsFactory implements Factory<AutoclickerDetector> {
  @Override
  public AutoclickerDetector get() {
    return provideBaseUtils();
  }

  public static BaseUtilsFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static AutoclickerDetector provideBaseUtils() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAutoClickerDetector());
  }

  private static final class SingletonHolder {
    /**
     * The holder class is initialized only on the first getInstance call, so this single instance
     * is created lazily and exactly once under JVM class initialization rules.
     */
    private static final BaseUtilsFactory instance = new BaseUtilsFactory();
  }
}
