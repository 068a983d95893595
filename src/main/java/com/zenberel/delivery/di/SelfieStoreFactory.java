/*
 * Supplies SelfieRouterProvider from NavigationFactoryModule.createSelfieStoreFactory; each get()
 * asks the module again rather than reusing an earlier result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.selfie.store.SelfieRouterProvider;

public final class SelfieStoreFactory implements dagger.internal.Factory<SelfieRouterProvider> {
  private final NavigationFactoryModule component;

  public SelfieStoreFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static SelfieStoreFactory create(NavigationFactoryModule component) {
    return new SelfieStoreFactory(component);
  }

  public static SelfieRouterProvider provideSelfieStore(NavigationFactoryModule instance) {
    // A null from the module throws a NullPointerException before it can be injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSelfieStoreFactory());
  }

  @Override
  public SelfieRouterProvider get() {
    return provideSelfieStore(component);
  }
}
