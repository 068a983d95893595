package ru.mibetec.model.district;

import ru.mibetec.model.location.worker.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

/**
 * Supplies DistrictProvider by passing the ApiBuilder from dependencyProvider to module.create.
 * Nothing is cached here, so every get call goes through the module again.
 */
public final class DistrictProviderFactory2 implements Factory<DistrictProvider> {
  private final DistrictProviderFactory module;

  private final wj.a_2<ApiBuilder> dependencyProvider;

  public DistrictProviderFactory2(DistrictProviderFactory module,
      wj.a_2<ApiBuilder> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static DistrictProviderFactory2 create(DistrictProviderFactory module,
      wj.a_2<ApiBuilder> dependencyProvider) {
    return new DistrictProviderFactory2(module, dependencyProvider);
  }

  public static DistrictProvider provideDistrictProvider(DistrictProviderFactory module,
      ApiBuilder dependency) {
    return Preconditions.e(module.create(dependency));
  }

  @Override
  public DistrictProvider get() {
    return provideDistrictProvider(module, dependencyProvider.get());
  }
}
