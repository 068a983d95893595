/*
 * Lets the injection graph obtain the courier info screen factory. The create method and the
 * constructor both store one module and two providers. Each get resolves profile settings first
 * and profile dependencies second. The static provide method then forwards both to
 * createCourierInfoFactory and rejects a null result.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import links.ProfileDependencies;

/**
 * Combines the held NavigationFactoryModule with profile settings and profile dependencies into a
 * CourierInfoScreenFactory. Both providers are read on each get, so every call sees their current
 * values.
 */
public final class CourierInfoStoreFactory implements Factory<CourierInfoScreenFactory> {
  /**
   * The module is held as a plain object, not behind a provider, so the same instance serves every
   * get.
   */
  private final NavigationFactoryModule component;

  /**
   * Read on every get, and passed as the first argument to createCourierInfoFactory.
   */
  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  /**
   * Read on every get, after profileSettingsProvider, and passed as the second argument.
   */
  private final Provider<ProfileDependencies> dependencyProvider;

  public CourierInfoStoreFactory(NavigationFactoryModule component,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<ProfileDependencies> dependencyProvider) {
    this.component = component;
    this.profileSettingsProvider = profileSettingsProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static CourierInfoScreenFactory provideCourierInfoStore(NavigationFactoryModule component,
      ProfileSettingsProvider profileSettingsProvider, ProfileDependencies dependency) {
    // A null from createCourierInfoFactory is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(component.createCourierInfoFactory(profileSettingsProvider, dependency));
  }

  public static CourierInfoStoreFactory create(NavigationFactoryModule component,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<ProfileDependencies> dependencyProvider) {
    return new CourierInfoStoreFactory(component, profileSettingsProvider, dependencyProvider);
  }

  @Override
  public CourierInfoScreenFactory get() {
    // Argument order fixes the resolution order: if profileSettingsProvider.get throws,
    // dependencyProvider is never asked.
    return provideCourierInfoStore(component, profileSettingsProvider.get(), dependencyProvider.get());
  }
}
