/*
 * Supplies a ProfileStore for dependency injection. get resolves a CourierProvider, Country,
 * AppConfigSource, ProfileFlowRouter and ProfileFlowFragment from their providers and passes them
 * with the ProfilePresentationModule to newInstance, which delegates to the module's createStore.
 * A null store from createStore is rejected by Preconditions.checkNotNullFromProvides rather than
 * returned.
 */
package com.zenberel.delivery.ui.profile.flow.store;

import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment;
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class ProfileFlowPresenterFactory implements Factory<ProfileStore> {
  /**
   * Held as a plain instance, so every get call reaches the same module object.
   */
  private final ProfilePresentationModule module;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<Country> country;

  private final Provider<AppConfigSource> appConfigSource;

  private final Provider<ProfileFlowRouter> router;

  /**
   * The fragment itself is injected, so building the store requires a ProfileFlowFragment to be
   * available from this provider at the time get runs.
   */
  private final Provider<ProfileFlowFragment> fragment;

  public ProfileFlowPresenterFactory(ProfilePresentationModule module,
      Provider<CourierProvider> courierProvider, Provider<Country> country,
      Provider<AppConfigSource> appConfigSource, Provider<ProfileFlowRouter> router,
      Provider<ProfileFlowFragment> fragment) {
    this.module = module;
    this.courierProvider = courierProvider;
    this.country = country;
    this.appConfigSource = appConfigSource;
    this.router = router;
    this.fragment = fragment;
  }

  @Override
  public ProfileStore get() {
    // Providers are read in parameter order on every call, and none of their results are cached
    // here.
    return newInstance(module, courierProvider.get(), country.get(), appConfigSource.get(), router.get(), fragment.get());
  }

  public static ProfileFlowPresenterFactory create(ProfilePresentationModule module,
      Provider<CourierProvider> courierProvider, Provider<Country> country,
      Provider<AppConfigSource> appConfigSource, Provider<ProfileFlowRouter> router,
      Provider<ProfileFlowFragment> fragment) {
    return new ProfileFlowPresenterFactory(module, courierProvider, country, appConfigSource, router, fragment);
  }

  public static ProfileStore newInstance(ProfilePresentationModule instance,
      CourierProvider courierProvider, Country country, AppConfigSource appConfigSource,
      ProfileFlowRouter router, ProfileFlowFragment fragment) {
    // The argument order follows createStore's parameters, and the result goes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createStore(courierProvider, country, appConfigSource, router, fragment));
  }
}
