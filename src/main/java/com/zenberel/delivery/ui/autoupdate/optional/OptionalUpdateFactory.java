/*
 * Dagger factory that builds an OptionalUpdatePresenter. Each get() pulls an AutoUpdateContract
 * from its provider and hands it to the module's create method. The static create and
 * provideOptionalUpdate methods let component code build the factory, or call the provision
 * directly, without an instance.
 */
package com.zenberel.delivery.ui.autoupdate.optional;

import com.zenberel.delivery.model.autoupdate.AutoUpdateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OptionalUpdateFactory implements Factory<OptionalUpdatePresenter> {
  private final OptionalUpdatePresenterFactory module;

  private final Provider<AutoUpdateContract> updateProvider;

  public OptionalUpdateFactory(OptionalUpdatePresenterFactory module,
      Provider<AutoUpdateContract> updateProvider) {
    this.module = module;
    this.updateProvider = updateProvider;
  }

  @Override
  public OptionalUpdatePresenter get() {
    return provideOptionalUpdate(module, updateProvider.get());
  }

  public static OptionalUpdateFactory create(OptionalUpdatePresenterFactory module,
      Provider<AutoUpdateContract> updateProvider) {
    return new OptionalUpdateFactory(module, updateProvider);
  }

  public static OptionalUpdatePresenter provideOptionalUpdate(OptionalUpdatePresenterFactory module,
      AutoUpdateContract update) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null presenter from this factory.
    return Preconditions.checkNotNullFromProvides(module.create(update));
  }
}
