/*
 * Offers a static method that turns a ContractProvider into a ContractRepository through
 * ContractModule.provideRepository and fails fast if the module returns null.
 */
package com.zenberel.delivery.model.contract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import contract.ContractRepository;

public abstract class ContractRepositoryFactory implements Factory<ContractRepository> {
  public static ContractRepository provideContractRepository(ContractModule contractModule,
      ContractProvider contractProvider) {
    return Preconditions.checkNotNullFromProvides(contractModule.provideRepository(contractProvider));
  }
}
