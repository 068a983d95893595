/*
 * Supplies SelfEmployedRegistrationScreenFactory by calling
 * NavigationFactoryModule.createSelfEmployedRegistrationFactory. get() and the static
 * provideSelfEmployedRegistration take the same path, and no result is kept between calls.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationScreenFactory;

public final class SelfEmployedRegistrationFactory implements dagger.internal.Factory<SelfEmployedRegistrationScreenFactory> {
  private final NavigationFactoryModule component;

  public SelfEmployedRegistrationFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static SelfEmployedRegistrationFactory create(NavigationFactoryModule component) {
    return new SelfEmployedRegistrationFactory(component);
  }

  public static SelfEmployedRegistrationScreenFactory provideSelfEmployedRegistration(NavigationFactoryModule instance) {
    // A null from the module becomes a NullPointerException here, so injection sites can rely on a
    // non-null value.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSelfEmployedRegistrationFactory());
  }

  @Override
  public SelfEmployedRegistrationScreenFactory get() {
    return provideSelfEmployedRegistration(component);
  }
}
