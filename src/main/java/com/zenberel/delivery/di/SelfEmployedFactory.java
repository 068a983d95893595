/*
 * Supplies the self_employed package's ScreenFactoryContract through
 * NavigationFactoryModule.createSelfEmployedFactory, with no caching between get() calls.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.self_employed.ScreenFactoryContract;

public final class SelfEmployedFactory implements dagger.internal.Factory<ScreenFactoryContract> {
  private final NavigationFactoryModule component;

  public SelfEmployedFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static SelfEmployedFactory create(NavigationFactoryModule component) {
    return new SelfEmployedFactory(component);
  }

  public static ScreenFactoryContract provideSelfEmployed(NavigationFactoryModule instance) {
    // Throws a NullPointerException if the module returns null. The import binds the self_employed
    // ScreenFactoryContract, which is a different type from the select-language one.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSelfEmployedFactory());
  }

  @Override
  public ScreenFactoryContract get() {
    return provideSelfEmployed(component);
  }
}
