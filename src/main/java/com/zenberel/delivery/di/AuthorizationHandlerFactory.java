/*
 * Wraps one NavigationFactoryModule and exposes its authorization screen factory in two ways: as a
 * Provider, and as a static call that works without an instance of this class.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.AuthorizationScreenFactory;

/**
 * Supplies AuthorizationScreenFactory through createAuthorizationFactory and calls the module again on
 * every get().
 */
public final class AuthorizationHandlerFactory implements dagger.internal.Factory<AuthorizationScreenFactory> {
  private final NavigationFactoryModule component;

  public AuthorizationHandlerFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static AuthorizationScreenFactory provideAuthorizationHandler(NavigationFactoryModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // result is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAuthorizationFactory());
  }

  public static AuthorizationHandlerFactory create(NavigationFactoryModule component) {
    return new AuthorizationHandlerFactory(component);
  }

  @Override
  public AuthorizationScreenFactory get() {
    return provideAuthorizationHandler(component);
  }
}
