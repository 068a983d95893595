/*
 * Produces a ProfileFlowRouter by passing a CourierProvider and a ProfileSettingsProvider to
 * createProfileFlowFactory on the stored NavigationFactoryModule. Both inputs come from providers
 * that get() resolves on every call, the courier first and then the profile settings. The static
 * method also accepts values that are already resolved, without going through the providers. A
 * null router from the module throws NullPointerException.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter;

import ru.mibetec.model.courier.CourierProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFlowViewModelFactory implements Factory<ProfileFlowRouter> {
  private final NavigationFactoryModule module;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  public ProfileFlowViewModelFactory(NavigationFactoryModule module, Provider<CourierProvider> courierProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static ProfileFlowViewModelFactory create(NavigationFactoryModule module,
      Provider<CourierProvider> courierProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    return new ProfileFlowViewModelFactory(module, courierProvider, profileSettingsProvider);
  }

  public static ProfileFlowRouter provideProfileFlowViewModel(NavigationFactoryModule module,
      CourierProvider courier, ProfileSettingsProvider profileSettings) {
    return Preconditions.checkNotNullFromProvides(
        module.createProfileFlowFactory(courier, profileSettings));
  }

  @Override
  public ProfileFlowRouter get() {
    // The two arguments have different types, so passing them in the wrong order is a compile
    // error rather than a silent mix-up.
    return provideProfileFlowViewModel(module, courierProvider.get(), profileSettingsProvider.get());
  }
}
