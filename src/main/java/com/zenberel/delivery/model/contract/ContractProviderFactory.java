/*
 * Produces a ContractProvider for Dagger by reading an ApiBuilder, a CourierProvider and a
 * DatabaseProvider from their providers and passing them to ContractModule.createContractProvider.
 * The factory only holds the module and the providers. Resolution happens in get, which delegates
 * to the static provideContractProvider, so the same path serves callers that already hold the
 * values.
 */
package com.zenberel.delivery.model.contract;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.model.courier.CourierProvider;

import javax.inject.Provider;

public final class ContractProviderFactory implements Factory<ContractProvider> {
  private final ContractModule contractModule;

  private final Provider<ApiBuilder> dataSourceProvider;

  private final Provider<CourierProvider> courierProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  public ContractProviderFactory(ContractModule contractModule,
      Provider<ApiBuilder> dataSourceProvider, Provider<CourierProvider> courierProvider,
      Provider<DatabaseProvider> databaseProvider) {
    this.contractModule = contractModule;
    this.dataSourceProvider = dataSourceProvider;
    this.courierProvider = courierProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ContractProvider get() {
    // Providers are read in the argument order createContractProvider takes, and all three are
    // read again on each call to get.
    return provideContractProvider(contractModule, dataSourceProvider.get(), courierProvider.get(), databaseProvider.get());
  }

  public static ContractProviderFactory create(ContractModule contractModule,
      Provider<ApiBuilder> dataSourceProvider, Provider<CourierProvider> courierProvider,
      Provider<DatabaseProvider> databaseProvider) {
    // Only wraps the arguments; no provider is called until get runs.
    return new ContractProviderFactory(contractModule, dataSourceProvider, courierProvider, databaseProvider);
  }

  /**
   * Static entry point that needs no factory instance. The module's result is returned through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ContractProvider provideContractProvider(ContractModule contractModule,
      ApiBuilder dataSource, CourierProvider courierProvider, DatabaseProvider databaseProvider) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // consumer.
    return Preconditions.checkNotNullFromProvides(contractModule.createContractProvider(dataSource, courierProvider, databaseProvider));
  }
}
