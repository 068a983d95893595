package ru.mibetec.model.district;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

/**
 * Supplies DistrictProvider by passing the ApiBuilder from apiBuilderProvider to module.create.
 * Nothing is cached here, so every get call goes through the module again.
 */
public final class DistrictProviderFactory2 implements Factory<DistrictProvider> {
  private final DistrictProviderFactory module;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  public DistrictProviderFactory2(DistrictProviderFactory module,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
  }

  public static DistrictProviderFactory2 create(DistrictProviderFactory module,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider) {
    return new DistrictProviderFactory2(module, apiBuilderProvider);
  }

  public static DistrictProvider provideDistrictProvider(DistrictProviderFactory module,
      ApiBuilder apiBuilder) {
    return Preconditions.checkNotNullFromProvides(module.create(apiBuilder));
  }

  @Override
  public DistrictProvider get() {
    return provideDistrictProvider(module, apiBuilderProvider.get());
  }
}
