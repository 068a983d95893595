/*
 * Builds the ScreenFactory for notification details from a ProfileDependencies by calling
 * createNotificationDetailsFactory on the stored NavigationFactoryModule. The ProfileDependencies
 * comes from a provider that is read on each get(), not at construction. This ScreenFactory is the
 * one imported from the notification_details.viewmodel package, which is a different type from the
 * same-named ScreenFactory used by NotificationsViewModelFactory and WaitingPageFlowFactory. A
 * null result throws NullPointerException instead of being injected.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notification_details.viewmodel.ScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import links.ProfileDependencies;

import javax.inject.Provider;

public final class NotificationDetailsViewModelFactory implements Factory<ScreenFactory> {
  private final NavigationFactoryModule module;

  private final Provider<ProfileDependencies> dependenciesProvider;

  public NotificationDetailsViewModelFactory(
      NavigationFactoryModule module,
      Provider<ProfileDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static NotificationDetailsViewModelFactory create(
      NavigationFactoryModule module,
      Provider<ProfileDependencies> dependenciesProvider) {
    return new NotificationDetailsViewModelFactory(module, dependenciesProvider);
  }

  public static ScreenFactory provideNotificationDetailsViewModel(NavigationFactoryModule module,
      ProfileDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(module.createNotificationDetailsFactory(dependencies));
  }

  @Override
  public ScreenFactory get() {
    return provideNotificationDetailsViewModel(module, dependenciesProvider.get());
  }
}
