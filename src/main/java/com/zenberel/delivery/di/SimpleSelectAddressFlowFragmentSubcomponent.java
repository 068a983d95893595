/*
 * Declares the injector for SimpleSelectAddressFlowFragment, built per fragment instance by its
 * nested Builder.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowFragment;

public interface SimpleSelectAddressFlowFragmentSubcomponent extends dagger.android.AndroidInjector<SimpleSelectAddressFlowFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<SimpleSelectAddressFlowFragment> {}
}
