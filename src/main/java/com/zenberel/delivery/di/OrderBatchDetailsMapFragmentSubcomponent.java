/*
 * Member injector for OrderBatchDetailsMapFragment; the nested Factory's create takes the map
 * fragment and returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment;

import dagger.android.AndroidInjector;

public interface OrderBatchDetailsMapFragmentSubcomponent extends AndroidInjector<OrderBatchDetailsMapFragment> {
  interface Factory extends AndroidInjector.Factory<OrderBatchDetailsMapFragment> {}
}
