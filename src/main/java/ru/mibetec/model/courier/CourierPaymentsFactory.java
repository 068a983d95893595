/*
 * Supplies ContractRepository to Dagger. get() resolves a CourierProvider and passes it to
 * CourierProviderModule.provideCourierContract, and checkNotNullFromProvides rejects a null result
 * with a NullPointerException. Nothing is cached here, so each get() resolves the provider and
 * calls the module again.
 */
package ru.mibetec.model.courier;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import contract.ContractRepository;

public final class CourierPaymentsFactory implements dagger.internal.Factory<ContractRepository> {
  private final CourierProviderModule module;

  private final Provider<CourierProvider> courierProvider;

  public CourierPaymentsFactory(CourierProviderModule module,
      Provider<CourierProvider> courierProvider) {
    this.module = module;
    this.courierProvider = courierProvider;
  }

  public static ContractRepository provideContractRepository(CourierProviderModule module,
      CourierProvider courierProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideCourierContract(courierProvider));
  }

  @Override
  public ContractRepository get() {
    return provideContractRepository(module, courierProvider.get());
  }
}
