/*
 * Dagger Android injector for ContractAvailabilityDialogFragment; its nested Builder is the
 * factory Dagger uses to create the injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment;
import dagger.android.AndroidInjector;

public interface ContractAvailabilityDialogFragmentComponent extends AndroidInjector<ContractAvailabilityDialogFragment> {
  interface Builder extends AndroidInjector.Factory<ContractAvailabilityDialogFragment> {
  }
}
