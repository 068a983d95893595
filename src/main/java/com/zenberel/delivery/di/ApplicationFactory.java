/*
 * Exposes the DApplication as a plain Application by passing it through
 * ApplicationModule.INSTANCE.provideApplication. Each get() asks the DApplication provider again
 * and applies Dagger's null check, which throws NullPointerException when the module returns null.
 */
package com.zenberel.delivery.di;

import android.app.Application;

import com.zenberel.delivery.DApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
  private final Provider<DApplication> applicationProvider;

  public ApplicationFactory(Provider<DApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationFactory create(Provider<DApplication> applicationProvider) {
    return new ApplicationFactory(applicationProvider);
  }

  public static Application provideApplication(DApplication application) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.provideApplication(application));
  }

  @Override
  public Application get() {
    return provideApplication(applicationProvider.get());
  }
}
