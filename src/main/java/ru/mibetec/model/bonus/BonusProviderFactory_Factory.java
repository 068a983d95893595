/*
 * Supplies a BonusProvider built by the module from three dependencies: the bonus API, the
 * Database and a Clock. get reads the providers in that order and hands the values to the static
 * provideBonusProvider. That method calls the module and rejects a null result. create builds the
 * factory from the module and the three providers.
 */
package ru.mibetec.model.bonus;

import courier.bonus.CourierBonusApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.model.database.Database;
import time.Clock;
import javax.inject.Provider;

public final class BonusProviderFactory_Factory implements Factory<BonusProvider> {
  private final BonusModule module;

  private final Provider<CourierBonusApi> apiProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<Clock> clockProvider;

  public BonusProviderFactory_Factory(BonusModule module, Provider<CourierBonusApi> apiProvider,
      Provider<Database> databaseProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BonusProvider get() {
    // All three providers are read again on every call and the module is invoked each time, so
    // nothing is cached here.
    return provideBonusProvider(module, apiProvider.get(), databaseProvider.get(), clockProvider.get());
  }

  public static BonusProviderFactory_Factory create(BonusModule module,
      Provider<CourierBonusApi> apiProvider, Provider<Database> databaseProvider,
      Provider<Clock> clockProvider) {
    return new BonusProviderFactory_Factory(module, apiProvider, databaseProvider, clockProvider);
  }

  public static BonusProvider provideBonusProvider(BonusModule instance, CourierBonusApi api,
      Database database, Clock clock) {
    // Throws if the module returns null, so a BonusProvider obtained here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideBonusProvider(api, database, clock));
  }
}
