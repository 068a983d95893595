/*
 * Creates a GoodsAndServicesTaxPresenter for dependency injection. get resolves an
 * AuthorizationProvider, Router and ProfileSettingsProvider and passes them, with the
 * GoodsAndServicesTaxPresenterFactory module, to newInstance. newInstance calls createPresenter
 * and rejects a null result through Preconditions.checkNotNullFromProvides, so callers of get
 * never receive null.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import javax.inject.Provider;

public final class GoodsAndServicesTaxPresenterFactory2 implements Factory<GoodsAndServicesTaxPresenter> {
  /**
   * This is a plain module instance rather than a Provider, so the same object builds every
   * presenter this factory returns.
   */
  private final GoodsAndServicesTaxPresenterFactory module;

  private final Provider<AuthorizationProvider> authorizationProvider;

  private final Provider<Router> router;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  public GoodsAndServicesTaxPresenterFactory2(GoodsAndServicesTaxPresenterFactory module,
      Provider<AuthorizationProvider> authorizationProvider, Provider<Router> router,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    this.module = module;
    this.authorizationProvider = authorizationProvider;
    this.router = router;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  @Override
  public GoodsAndServicesTaxPresenter get() {
    // Every provider is queried anew on each call, in the order createPresenter expects them.
    return newInstance(module, authorizationProvider.get(), router.get(), profileSettingsProvider.get());
  }

  public static GoodsAndServicesTaxPresenterFactory2 create(
      GoodsAndServicesTaxPresenterFactory module,
      Provider<AuthorizationProvider> authorizationProvider, Provider<Router> router,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    // Static entry point that only stores the providers; nothing is resolved until get.
    return new GoodsAndServicesTaxPresenterFactory2(module, authorizationProvider, router, profileSettingsProvider);
  }

  public static GoodsAndServicesTaxPresenter newInstance(
      GoodsAndServicesTaxPresenterFactory instance, AuthorizationProvider authorizationProvider,
      Router router, ProfileSettingsProvider profileSettingsProvider) {
    // The module's result is returned through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(authorizationProvider, router, profileSettingsProvider));
  }
}
