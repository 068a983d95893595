package com.zenberel.delivery.ui.profile.gst.agreement;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import wj.a_2;

/**
 * Dagger factory that builds a GoodsAndServicesTaxPresenter through
 * GoodsAndServicesTaxPresenterFactory.createPresenter. It holds providers, so dependencies are
 * resolved only in get().
 */
public final class GoodsAndServicesTaxPresenterFactory2 implements Factory<GoodsAndServicesTaxPresenter> {
  private final GoodsAndServicesTaxPresenterFactory module;

  private final a_2<AuthorizationProvider> authorizationProvider;

  private final a_2<Router> router;

  private final a_2<ProfileSettingsProvider> profileSettingsProvider;

  public GoodsAndServicesTaxPresenterFactory2(GoodsAndServicesTaxPresenterFactory module,
      a_2<AuthorizationProvider> authorizationProvider, a_2<Router> router,
      a_2<ProfileSettingsProvider> profileSettingsProvider) {
    this.module = module;
    this.authorizationProvider = authorizationProvider;
    this.router = router;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  @Override
  public GoodsAndServicesTaxPresenter get() {
    // A new presenter is built on every call. Each provider is resolved again, in the order
    // createPresenter expects.
    return newInstance(module, authorizationProvider.get(), router.get(), profileSettingsProvider.get());
  }

  public static GoodsAndServicesTaxPresenterFactory2 create(
      GoodsAndServicesTaxPresenterFactory module,
      a_2<AuthorizationProvider> authorizationProvider, a_2<Router> router,
      a_2<ProfileSettingsProvider> profileSettingsProvider) {
    return new GoodsAndServicesTaxPresenterFactory2(module, authorizationProvider, router, profileSettingsProvider);
  }

  public static GoodsAndServicesTaxPresenter newInstance(
      GoodsAndServicesTaxPresenterFactory instance, AuthorizationProvider authorizationProvider,
      Router router, ProfileSettingsProvider profileSettingsProvider) {
    // The module's result is returned through Preconditions.e.
    return Preconditions.e(instance.createPresenter(authorizationProvider, router, profileSettingsProvider));
  }
}
