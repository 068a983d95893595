package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the NavigationFactoryModule's verify screen factory as a Factory. Nothing is cached here, so every
 * get calls createVerifyFactory on the component again.
 */
public final class VerifyPresenterFactory implements Factory<RetryVerifyPhoneFlowScreenFactory> {
  private final NavigationFactoryModule verifyComponent;

  public VerifyPresenterFactory(NavigationFactoryModule verifyComponent) {
    this.verifyComponent = verifyComponent;
  }

  public static VerifyPresenterFactory create(NavigationFactoryModule verifyComponent) {
    return new VerifyPresenterFactory(verifyComponent);
  }

  public static RetryVerifyPhoneFlowScreenFactory provideVerifyPresenter(
      NavigationFactoryModule verifyComponent) {
    return Preconditions.checkNotNullFromProvides(verifyComponent.createVerifyFactory());
  }

  @Override
  public RetryVerifyPhoneFlowScreenFactory get() {
    return provideVerifyPresenter(verifyComponent);
  }
}
