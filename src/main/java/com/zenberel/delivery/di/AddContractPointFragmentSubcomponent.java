/*
 * Declares the injector for AddContractPointFragment; its Builder takes the fragment and returns
 * an injector bound to it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragment;

public interface AddContractPointFragmentSubcomponent extends dagger.android.AndroidInjector<AddContractPointFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<AddContractPointFragment> {}
}
