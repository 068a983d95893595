package ru.mibetec.model.gst.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

/**
 * Supplies GoodsAndServicesTaxProvider from the ApiBuilder given by sessionProvider. No result is
 * kept, so every get call goes through module.create again.
 */
public final class GoodsAndServicesTaxProviderFactory implements Factory<GoodsAndServicesTaxProvider> {
  private final GoodsAndServicesTaxModule module;

  private final javax.inject.Provider<ApiBuilder> sessionProvider;

  public GoodsAndServicesTaxProviderFactory(GoodsAndServicesTaxModule module,
      javax.inject.Provider<ApiBuilder> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static GoodsAndServicesTaxProviderFactory create(GoodsAndServicesTaxModule module,
      javax.inject.Provider<ApiBuilder> sessionProvider) {
    return new GoodsAndServicesTaxProviderFactory(module, sessionProvider);
  }

  /**
   * Usable without an instance when the ApiBuilder is already at hand.
   */
  public static GoodsAndServicesTaxProvider provideGoodsAndServicesTaxProvider(
      GoodsAndServicesTaxModule module, ApiBuilder session) {
    return Preconditions.checkNotNullFromProvides(module.create(session));
  }

  @Override
  public GoodsAndServicesTaxProvider get() {
    return provideGoodsAndServicesTaxProvider(module, sessionProvider.get());
  }
}
