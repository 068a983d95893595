/*
 * Supplies a CheckInProvider to the injection graph by passing six resolved dependencies to the
 * module's createCheckInProvider: an API builder, a clock, app config, the order repository, a
 * retry manager and the database. The constructor and create only store the module and the six
 * providers, and no provider is touched until get runs. get resolves every provider each time it
 * is called and routes through the static provideCheckInProvider. Callers that already hold the
 * six resolved objects can call provideCheckInProvider directly.
 */
package ru.mibetec.model.checkin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiBuilder;
import time.Clock;
import ru.mibetec.base.model.database.Database;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.checkin.retry.CheckInRetryManager;
import ru.mibetec.model.order.OrderRepository;
import javax.inject.Provider;

public final class CheckInProviderFactory2 implements Factory<CheckInProvider> {
  private final CheckInProviderFactory module;

  private final Provider<ApiBuilder> retrofit;

  private final Provider<Clock> clock;

  private final Provider<AppConfigSource> appConfig;

  private final Provider<OrderRepository> orderRepository;

  private final Provider<CheckInRetryManager> retryManager;

  private final Provider<Database> database;

  public CheckInProviderFactory2(CheckInProviderFactory module,
      Provider<ApiBuilder> retrofit, Provider<Clock> clock,
      Provider<AppConfigSource> appConfig, Provider<OrderRepository> orderRepository,
      Provider<CheckInRetryManager> retryManager, Provider<Database> database) {
    // Only stores references; the order of these assignments has no effect, because nothing is
    // resolved here.
    this.module = module;
    this.retrofit = retrofit;
    this.clock = clock;
    this.appConfig = appConfig;
    this.orderRepository = orderRepository;
    this.retryManager = retryManager;
    this.database = database;
  }

  public static CheckInProviderFactory2 create(CheckInProviderFactory module,
      Provider<ApiBuilder> retrofit, Provider<Clock> clock,
      Provider<AppConfigSource> appConfig, Provider<OrderRepository> orderRepository,
      Provider<CheckInRetryManager> retryManager, Provider<Database> database) {
    return new CheckInProviderFactory2(module, retrofit, clock, appConfig, orderRepository, retryManager, database);
  }

  /**
   * Arguments are forwarded in exactly this order to createCheckInProvider. The module's result
   * passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CheckInProvider provideCheckInProvider(CheckInProviderFactory module,
      ApiBuilder retrofit, Clock clock, AppConfigSource appConfig,
      OrderRepository orderRepository, CheckInRetryManager retryManager, Database database) {
    return Preconditions.checkNotNullFromProvides(module.createCheckInProvider(retrofit, clock, appConfig, orderRepository, retryManager, database));
  }

  @Override
  public CheckInProvider get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order
    // retrofit, clock, appConfig, orderRepository, retryManager, database. If several of them
    // would throw, the exception from the earliest one in that order is the one the caller sees.
    return provideCheckInProvider(module, retrofit.get(), clock.get(), appConfig.get(), orderRepository.get(), retryManager.get(), database.get());
  }
}
