/*
 * Supplies an ApplicationService to the injection graph by reading a Context from its provider on
 * each get and passing it to provideAppPreferences on the shared ApplicationModule instance.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import application.ApplicationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationServiceFactory implements Factory<ApplicationService> {
  private final Provider<Context> contextProvider;

  public ApplicationServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ApplicationServiceFactory create(Provider<Context> contextProvider) {
    return new ApplicationServiceFactory(contextProvider);
  }

  public static ApplicationService provideApplicationService(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so neither this method nor get ever returns null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAppPreferences(context));
  }

  @Override
  public ApplicationService get() {
    return provideApplicationService(contextProvider.get());
  }
}
