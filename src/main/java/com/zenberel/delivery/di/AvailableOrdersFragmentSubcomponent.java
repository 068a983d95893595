/*
 * Declares the injector for AvailableOrdersFragment, obtained by passing the fragment to the
 * Builder's create.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment;

public interface AvailableOrdersFragmentSubcomponent extends dagger.android.AndroidInjector<AvailableOrdersFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<AvailableOrdersFragment> {}
}
