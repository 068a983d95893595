/*
 * Builds the ScreenFactory for the notifications list by passing a ProfileDependencies to
 * createNotificationsFactory on the stored NavigationFactoryModule. Each get() reads the
 * dependencies provider again and goes through the static method. This ScreenFactory comes from
 * the notifications.viewmodel package and is not interchangeable with the same-named type used for
 * notification details. A null result throws NullPointerException.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notifications.viewmodel.ScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import links.ProfileDependencies;

import javax.inject.Provider;

public final class NotificationsViewModelFactory implements Factory<ScreenFactory> {
  private final NavigationFactoryModule module;

  private final Provider<ProfileDependencies> dependenciesProvider;

  public NotificationsViewModelFactory(NavigationFactoryModule module,
      Provider<ProfileDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static NotificationsViewModelFactory create(NavigationFactoryModule module,
      Provider<ProfileDependencies> dependenciesProvider) {
    return new NotificationsViewModelFactory(module, dependenciesProvider);
  }

  public static ScreenFactory provideNotificationsViewModel(NavigationFactoryModule module,
      ProfileDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(module.createNotificationsFactory(dependencies));
  }

  @Override
  public ScreenFactory get() {
    return provideNotificationsViewModel(module, dependenciesProvider.get());
  }
}
