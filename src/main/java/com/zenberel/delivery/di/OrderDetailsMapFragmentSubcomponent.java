/*
 * Declares the injector for OrderDetailsMapFragment; the Builder creates one for each fragment
 * passed in.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;

public interface OrderDetailsMapFragmentSubcomponent extends dagger.android.AndroidInjector<OrderDetailsMapFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<OrderDetailsMapFragment> {}
}
