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

/**
 * Dagger factory for CheckInProvider. Six providers are held instead of instances, so nothing is
 * built until get() runs, and nothing is cached between calls.
 */
public final class CheckInProviderFactory2 implements Factory<CheckInProvider> {
  private final CheckInProviderFactory module;

  private final Provider<ApiBuilder> retrofit;

  /**
   * Despite its name, this field supplies the Clock handed to the module.
   */
  private final Provider<Clock> sessionStore;

  private final Provider<AppConfigSource> appConfig;

  private final Provider<OrderRepository> orderRepository;

  private final Provider<CheckInRetryManager> retryPolicy;

  private final Provider<Database> database;

  public CheckInProviderFactory2(CheckInProviderFactory module,
      Provider<ApiBuilder> retrofit, Provider<Clock> sessionStore,
      Provider<AppConfigSource> appConfig, Provider<OrderRepository> orderRepository,
      Provider<CheckInRetryManager> retryPolicy, Provider<Database> database) {
    this.module = module;
    this.retrofit = retrofit;
    this.sessionStore = sessionStore;
    this.appConfig = appConfig;
    this.orderRepository = orderRepository;
    this.retryPolicy = retryPolicy;
    this.database = database;
  }

  public static CheckInProviderFactory2 create(CheckInProviderFactory module,
      Provider<ApiBuilder> retrofit, Provider<Clock> sessionStore,
      Provider<AppConfigSource> appConfig, Provider<OrderRepository> orderRepository,
      Provider<CheckInRetryManager> retryPolicy, Provider<Database> database) {
    return new CheckInProviderFactory2(module, retrofit, sessionStore, appConfig, orderRepository, retryPolicy, database);
  }

  /**
   * Arguments are forwarded in exactly this order to createCheckInProvider. The module's result
   * passes through Preconditions.e before it is returned.
   */
  public static CheckInProvider provideCheckInProvider(CheckInProviderFactory module,
      ApiBuilder retrofit, Clock sessionStore, AppConfigSource appConfig,
      OrderRepository orderRepository, CheckInRetryManager retryPolicy, Database database) {
    return Preconditions.checkNotNullFromProvides(module.createCheckInProvider(retrofit, sessionStore, appConfig, orderRepository, retryPolicy, database));
  }

  @Override
  public CheckInProvider get() {
    // Every provider is resolved on each call, left to right, before the module runs.
    return provideCheckInProvider(module, retrofit.get(), sessionStore.get(), appConfig.get(), orderRepository.get(), retryPolicy.get(), database.get());
  }
}
