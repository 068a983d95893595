package ru.mibetec.model.district;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

/**
 * Supplies DistrictProvider by passing the ApiBuilder from dependencyProvider to module.create.
 * Nothing is cached here, so every get call goes through the module again.
 */
public final class DistrictProviderFactory2 implements Factory<DistrictProvider> {
  private final DistrictProviderFactory module;

  private final javax.inject.Provider<ApiBuilder> dependencyProvider;

  public DistrictProviderFactory2(DistrictProviderFactory module,
      javax.inject.Provider<ApiBuilder> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static DistrictProviderFactory2 create(DistrictProviderFactory module,
      javax.inject.Provider<ApiBuilder> dependencyProvider) {
    return new DistrictProviderFactory2(module, dependencyProvider);
  }

  public static DistrictProvider provideDistrictProvider(DistrictProviderFactory module,
      ApiBuilder dependency) {
    return Preconditions.checkNotNullFromProvides(module.create(dependency));
  }

  @Override
  public DistrictProvider get() {
    return provideDistrictProvider(module, dependencyProvider.get());
  }
}
