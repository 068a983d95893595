/*
 * Declares the injector for AvailableOrdersListFragment; the Builder is the
 * AndroidInjector.Factory that builds it per fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment;

public interface AvailableOrdersListFragmentSubcomponent extends dagger.android.AndroidInjector<AvailableOrdersListFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<AvailableOrdersListFragment> {}
}
