package com.zenberel.delivery.di;

import android.content.Context;

import com.zenberel.delivery.di.Factory;
import dagger.internal.Preconditions;

import dependencies.ProfileDependencies;

import javax.inject.Provider;

public final class ApplicationDependenciesFactory implements Factory<ProfileDependencies> {
  private final AppComponent module;

  private final Provider<Context> contextProvider;

  public ApplicationDependenciesFactory(AppComponent module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ApplicationDependenciesFactory create(
      AppComponent module, Provider<Context> contextProvider) {
    return new ApplicationDependenciesFactory(module, contextProvider);
  }

  /**
   * Delegates to createProfileDependencies on the given AppComponent. A null result throws
   * NullPointerException instead of being returned.
   */
  public static ProfileDependencies provideDependencies(AppComponent module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createProfileDependencies(context));
  }

  @Override
  public ProfileDependencies get() {
    // The Context is fetched from its provider on each get(), and no result is kept here.
    return provideDependencies(module, contextProvider.get());
  }
}
