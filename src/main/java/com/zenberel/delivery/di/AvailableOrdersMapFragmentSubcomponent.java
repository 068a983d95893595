/*
 * Declares the injector for AvailableOrdersMapFragment, with a Builder that creates one bound to a
 * given fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment;

public interface AvailableOrdersMapFragmentSubcomponent extends dagger.android.AndroidInjector<AvailableOrdersMapFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<AvailableOrdersMapFragment> {}
}
