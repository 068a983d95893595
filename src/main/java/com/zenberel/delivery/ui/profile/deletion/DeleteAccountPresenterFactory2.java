/*
 * Builds a DeleteAccountPresenter for dependency injection. get pulls a Clock, CourierProvider,
 * Strings and VerificationCodeProvider from their providers and hands them, with the module
 * instance, to newInstance. newInstance calls the module's createPresenter, so a null result fails
 * there instead of reaching the caller.
 */
package com.zenberel.delivery.ui.profile.deletion;

import com.zenberel.delivery.model.registration.VerificationCodeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class DeleteAccountPresenterFactory2 implements Factory<DeleteAccountPresenter> {
  /**
   * Module instance whose createPresenter does the actual construction; it is held directly, not
   * through a Provider, so the same object serves every get call.
   */
  private final DeleteAccountPresenterFactory module;

  private final Provider<Clock> clock;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<Strings> strings;

  private final Provider<VerificationCodeProvider> verificationCodeProvider;

  public DeleteAccountPresenterFactory2(DeleteAccountPresenterFactory module,
      Provider<Clock> clock, Provider<CourierProvider> courierProvider, Provider<Strings> strings,
      Provider<VerificationCodeProvider> verificationCodeProvider) {
    this.module = module;
    this.clock = clock;
    this.courierProvider = courierProvider;
    this.strings = strings;
    this.verificationCodeProvider = verificationCodeProvider;
  }

  @Override
  public DeleteAccountPresenter get() {
    // Each call asks every provider again, so whether presenters share dependencies across calls
    // depends on how those providers are scoped.
    return newInstance(module, clock.get(), courierProvider.get(), strings.get(), verificationCodeProvider.get());
  }

  public static DeleteAccountPresenterFactory2 create(DeleteAccountPresenterFactory module,
      Provider<Clock> clock, Provider<CourierProvider> courierProvider, Provider<Strings> strings,
      Provider<VerificationCodeProvider> verificationCodeProvider) {
    // Only stores the providers; nothing is resolved until get runs.
    return new DeleteAccountPresenterFactory2(module, clock, courierProvider, strings, verificationCodeProvider);
  }

  public static DeleteAccountPresenter newInstance(DeleteAccountPresenterFactory instance,
      Clock clock, CourierProvider courierProvider, Strings strings,
      VerificationCodeProvider verificationCodeProvider) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(clock, courierProvider, strings, verificationCodeProvider));
  }
}
