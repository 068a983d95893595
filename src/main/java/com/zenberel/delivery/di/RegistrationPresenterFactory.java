package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the NavigationFactoryModule's registration screen factory as a Factory. The component is held, not
 * the product, so each get asks it again.
 */
public final class RegistrationPresenterFactory implements Factory<RegistrationRouter> {
  private final NavigationFactoryModule registrationComponent;

  public RegistrationPresenterFactory(NavigationFactoryModule registrationComponent) {
    this.registrationComponent = registrationComponent;
  }

  public static RegistrationPresenterFactory create(NavigationFactoryModule registrationComponent) {
    return new RegistrationPresenterFactory(registrationComponent);
  }

  public static RegistrationRouter provideRegistrationPresenter(
      NavigationFactoryModule registrationComponent) {
    return Preconditions.checkNotNullFromProvides(registrationComponent.createRegistrationV2Factory());
  }

  @Override
  public RegistrationRouter get() {
    return provideRegistrationPresenter(registrationComponent);
  }
}
