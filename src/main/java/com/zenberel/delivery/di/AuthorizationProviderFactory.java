/*
 * Supplies an AuthorizationProvider by resolving a Context from its provider on every get and
 * forwarding it to provideAuthorizationProvider on the shared ApplicationModule instance.
 */
package com.zenberel.delivery.di;

import android.content.Context;
import com.zenberel.delivery.model.AuthorizationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthorizationProviderFactory implements Factory<AuthorizationProvider> {
  private final Provider<Context> contextProvider;

  public AuthorizationProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AuthorizationProviderFactory create(Provider<Context> contextProvider) {
    return new AuthorizationProviderFactory(contextProvider);
  }

  public static AuthorizationProvider provideAuthorizationProvider(Context context) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAuthorizationProvider(context));
  }

  @Override
  public AuthorizationProvider get() {
    return provideAuthorizationProvider(contextProvider.get());
  }
}
