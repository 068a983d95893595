/*
 * Gives the graph a RegistrationScreenFactory, taken from the NavigationFactoryModule passed at
 * construction. It has no provider inputs, so get() only forwards to the static method, and every
 * request repeats the module call and its null check.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.RegistrationScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegistrationViewModelFactory implements Factory<RegistrationScreenFactory> {
  private final NavigationFactoryModule module;

  public RegistrationViewModelFactory(NavigationFactoryModule module) {
    this.module = module;
  }

  public static RegistrationViewModelFactory create(NavigationFactoryModule module) {
    return new RegistrationViewModelFactory(module);
  }

  /**
   * The result comes only from createRegistrationFactory on the NavigationFactoryModule. Null throws
   * NullPointerException.
   */
  public static RegistrationScreenFactory provideRegistrationViewModel(NavigationFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createRegistrationFactory());
  }

  @Override
  public RegistrationScreenFactory get() {
    return provideRegistrationViewModel(module);
  }
}
