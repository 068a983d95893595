/*
 * Supplies a Checkable to the dependency graph by passing the DApplication from its provider to
 * ApplicationModule.INSTANCE.provideAppLifecycle. The get() method and the static provideAppUtils
 * share that one path, so callers that already hold a DApplication get the same null check, which
 * throws NullPointerException when the module returns null.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.DApplication;

import ru.mibetec.base.utils.Checkable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppUtilsFactory implements Factory<Checkable> {
  private final Provider<DApplication> applicationProvider;

  public AppUtilsFactory(Provider<DApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AppUtilsFactory create(Provider<DApplication> applicationProvider) {
    return new AppUtilsFactory(applicationProvider);
  }

  public static Checkable provideAppUtils(DApplication application) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.provideAppLifecycle(application));
  }

  @Override
  public Checkable get() {
    return provideAppUtils(applicationProvider.get());
  }
}
