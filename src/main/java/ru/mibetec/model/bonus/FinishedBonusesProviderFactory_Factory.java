/*
 * Supplies a FinishedBonusesProvider by calling the module's provideFinishedBonusesProvider with
 * the bonus API and a Clock. Both are read from their providers on each get. The static helper
 * adds a null check to the module's result.
 */
package ru.mibetec.model.bonus;

import courier.bonus.CourierBonusApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import time.Clock;
import javax.inject.Provider;

public final class FinishedBonusesProviderFactory_Factory implements Factory<FinishedBonusesProvider> {
  private final BonusModule module;

  private final Provider<CourierBonusApi> apiProvider;

  private final Provider<Clock> clockProvider;

  public FinishedBonusesProviderFactory_Factory(BonusModule module,
      Provider<CourierBonusApi> apiProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public FinishedBonusesProvider get() {
    // The API provider is read before the clock, and the module is called anew on every get.
    return provideFinishedBonusesProvider(module, apiProvider.get(), clockProvider.get());
  }

  public static FinishedBonusesProviderFactory_Factory create(BonusModule module,
      Provider<CourierBonusApi> apiProvider, Provider<Clock> clockProvider) {
    return new FinishedBonusesProviderFactory_Factory(module, apiProvider, clockProvider);
  }

  public static FinishedBonusesProvider provideFinishedBonusesProvider(BonusModule instance,
      CourierBonusApi api, Clock clock) {
    // A null from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideFinishedBonusesProvider(api, clock));
  }
}
