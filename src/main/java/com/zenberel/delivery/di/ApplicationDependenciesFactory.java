/*
 * Builds a ProfileDependencies by handing a Context from its provider to createLinkScreenFactory
 * on a NavigationFactoryModule that is kept for the factory's lifetime. The constructor and
 * create() only store their arguments, and the work happens in get(). Each get() reads the Context
 * again and then goes through the static method.
 */
package com.zenberel.delivery.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import links.ProfileDependencies;

import javax.inject.Provider;

public final class ApplicationDependenciesFactory implements Factory<ProfileDependencies> {
  private final NavigationFactoryModule module;

  private final Provider<Context> contextProvider;

  public ApplicationDependenciesFactory(NavigationFactoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationDependenciesFactory create(
      NavigationFactoryModule module, Provider<Context> contextProvider) {
    return new ApplicationDependenciesFactory(module, contextProvider);
  }

  /**
   * Delegates to createLinkScreenFactory on the given NavigationFactoryModule. A null result throws
   * NullPointerException instead of being returned.
   */
  public static ProfileDependencies provideDependencies(NavigationFactoryModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createLinkScreenFactory(context));
  }

  @Override
  public ProfileDependencies get() {
    // The Context provider is not touched until get() runs, so a failure in it surfaces here and
    // not when the factory is built.
    return provideDependencies(module, contextProvider.get());
  }
}
