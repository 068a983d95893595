/*
 * Supplies a CourierBonusApi by passing an ApiBuilder, read from its provider on each get, to the
 * module's provideBonusApi method.
 */
package ru.mibetec.model.bonus;

import courier.bonus.CourierBonusApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiBuilder;
import javax.inject.Provider;

public final class BonusApiFactory_Factory implements Factory<CourierBonusApi> {
  private final BonusModule module;

  private final Provider<ApiBuilder> apiBuilderProvider;

  public BonusApiFactory_Factory(BonusModule module, Provider<ApiBuilder> apiBuilderProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
  }

  @Override
  public CourierBonusApi get() {
    // Nothing is cached, so every get calls the module again and may return a different instance.
    return provideBonusApi(module, apiBuilderProvider.get());
  }

  public static BonusApiFactory_Factory create(BonusModule module,
      Provider<ApiBuilder> apiBuilderProvider) {
    return new BonusApiFactory_Factory(module, apiBuilderProvider);
  }

  public static CourierBonusApi provideBonusApi(BonusModule instance, ApiBuilder apiBuilder) {
    // If the module returns null, this throws instead of passing null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBonusApi(apiBuilder));
  }
}
