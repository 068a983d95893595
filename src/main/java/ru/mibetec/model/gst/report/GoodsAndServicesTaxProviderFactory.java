/*
 * Builds a GoodsAndServicesTaxProvider from a single ApiBuilder dependency by calling
 * GoodsAndServicesTaxModule.create.
 */
package ru.mibetec.model.gst.report;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

/**
 * Supplies GoodsAndServicesTaxProvider from the ApiBuilder given by apiBuilderProvider. No result is
 * kept, so every get call goes through module.create again.
 */
public final class GoodsAndServicesTaxProviderFactory implements Factory<GoodsAndServicesTaxProvider> {
  /**
   * Note that the module type here is GoodsAndServicesTaxModule, not a factory class.
   */
  private final GoodsAndServicesTaxModule module;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  public GoodsAndServicesTaxProviderFactory(GoodsAndServicesTaxModule module,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
  }

  public static GoodsAndServicesTaxProviderFactory create(GoodsAndServicesTaxModule module,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider) {
    return new GoodsAndServicesTaxProviderFactory(module, apiBuilderProvider);
  }

  /**
   * If module.create returns null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static GoodsAndServicesTaxProvider provideGoodsAndServicesTaxProvider(
      GoodsAndServicesTaxModule module, ApiBuilder apiBuilder) {
    return Preconditions.checkNotNullFromProvides(module.create(apiBuilder));
  }

  @Override
  public GoodsAndServicesTaxProvider get() {
    // Reads apiBuilderProvider on every call before delegating to the static method.
    return provideGoodsAndServicesTaxProvider(module, apiBuilderProvider.get());
  }
}
