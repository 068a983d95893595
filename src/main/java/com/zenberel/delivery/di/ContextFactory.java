/*
 * Turns the Application into the Context used elsewhere in the graph by passing it to
 * provideContext on the shared ApplicationModule instance.
 */
package com.zenberel.delivery.di;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static ContextFactory create(Provider<Application> applicationProvider) {
    return new ContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // A null Context from the module becomes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideContext(application));
  }

  @Override
  public Context get() {
    // The Application is read from its provider on each get, and no Context is kept in the
    // factory.
    return provideContext(applicationProvider.get());
  }
}
