/*
 * Lets the injection graph obtain the bonus screen factory. The create method and the constructor
 * both store the module and the provider. Each get then sends them through the static provide
 * method, which other code can also call directly with a ProfileDependencies it has already
 * resolved.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import links.ProfileDependencies;

/**
 * Builds a BonusScreenFactory from the NavigationFactoryModule and ProfileDependencies. The component is held
 * directly, while the dependencies are read from their provider on each get.
 */
public final class BonusesViewModelFactory implements Factory<BonusScreenFactory> {
  private final NavigationFactoryModule component;
  private final Provider<ProfileDependencies> dependencyProvider;

  public BonusesViewModelFactory(NavigationFactoryModule component,
      Provider<ProfileDependencies> dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  public static BonusScreenFactory provideBonusesViewModel(NavigationFactoryModule component,
      ProfileDependencies dependency) {
    // A null from createBonusesFactory is turned into a NullPointerException here rather than
    // being returned to the caller.
    return Preconditions.checkNotNullFromProvides(component.createBonusesFactory(dependency));
  }

  public static BonusesViewModelFactory create(NavigationFactoryModule component,
      Provider<ProfileDependencies> dependencyProvider) {
    // The factory caches nothing itself, so whether repeated get calls share a result depends only
    // on createBonusesFactory.
    return new BonusesViewModelFactory(component, dependencyProvider);
  }

  @Override
  public BonusScreenFactory get() {
    return provideBonusesViewModel(component, dependencyProvider.get());
  }
}
