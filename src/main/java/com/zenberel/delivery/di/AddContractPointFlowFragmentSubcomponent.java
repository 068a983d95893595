/*
 * Declares the injector that fills an AddContractPointFlowFragment's dependencies, with a Builder
 * that creates it from the fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowFragment;

public interface AddContractPointFlowFragmentSubcomponent extends dagger.android.AndroidInjector<AddContractPointFlowFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<AddContractPointFlowFragment> {}
}
