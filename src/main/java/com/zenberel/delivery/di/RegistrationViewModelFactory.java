package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.RegistrationScreenFactory;

import com.zenberel.delivery.di.Factory;
import dagger.internal.Preconditions;

public final class RegistrationViewModelFactory implements Factory<RegistrationScreenFactory> {
  private final AppComponent module;

  public RegistrationViewModelFactory(AppComponent module) {
    this.module = module;
  }

  public static RegistrationViewModelFactory create(AppComponent module) {
    return new RegistrationViewModelFactory(module);
  }

  /**
   * The result comes only from createRegistrationFactory on the AppComponent. Null throws
   * NullPointerException.
   */
  public static RegistrationScreenFactory provideRegistrationViewModel(AppComponent module) {
    return Preconditions.checkNotNullFromProvides(module.createRegistrationFactory());
  }

  @Override
  public RegistrationScreenFactory get() {
    // Each call asks the module again, and this factory keeps nothing.
    return provideRegistrationViewModel(module);
  }
}
