package com.zenberel.delivery.di;

import javax.inject.Provider;
import announcements.AnnouncementScreenFactory;
import links.ProfileDependencies;

/**
 * Builds an AnnouncementScreenFactory from ProfileDependencies. The argument is fetched from argumentProvider
 * on every get(), so each result uses whatever that provider returns at call time.
 */
public final class ArgumentBoundFactory implements dagger.internal.Factory<AnnouncementScreenFactory> {
  private final NavigationFactoryModule component;

  private final Provider<ProfileDependencies> argumentProvider;

  public ArgumentBoundFactory(NavigationFactoryModule component,
      Provider<ProfileDependencies> argumentProvider) {
    this.component = component;
    this.argumentProvider = argumentProvider;
  }

  /**
   * If the module returns null, a NullPointerException is thrown.
   */
  public static AnnouncementScreenFactory provideCourierDependency(NavigationFactoryModule instance,
      ProfileDependencies argument) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createLinkFlowFactory(argument));
  }

  public static ArgumentBoundFactory create(NavigationFactoryModule component,
      Provider<ProfileDependencies> argumentProvider) {
    return new ArgumentBoundFactory(component, argumentProvider);
  }

  @Override
  public AnnouncementScreenFactory get() {
    return provideCourierDependency(component, argumentProvider.get());
  }
}
