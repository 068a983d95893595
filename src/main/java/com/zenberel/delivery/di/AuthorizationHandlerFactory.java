package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.AuthorizationRouter;

/**
 * Supplies AuthorizationRouter through createAuthorizationFactory and calls the module again on
 * every get().
 */
public final class AuthorizationHandlerFactory implements dagger.internal.Factory<AuthorizationRouter> {
  private final NavigationFactoryModule component;

  public AuthorizationHandlerFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static AuthorizationRouter provideAuthorizationHandler(NavigationFactoryModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createAuthorizationFactory());
  }

  public static AuthorizationHandlerFactory create(NavigationFactoryModule component) {
    return new AuthorizationHandlerFactory(component);
  }

  @Override
  public AuthorizationRouter get() {
    return provideAuthorizationHandler(component);
  }
}
