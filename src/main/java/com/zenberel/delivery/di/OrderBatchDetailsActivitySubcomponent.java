/*
 * Injector for OrderBatchDetailsActivity members; Factory.create binds one activity instance and
 * returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity;

import dagger.android.AndroidInjector;

public interface OrderBatchDetailsActivitySubcomponent extends AndroidInjector<OrderBatchDetailsActivity> {
  interface Factory extends AndroidInjector.Factory<OrderBatchDetailsActivity> {}
}
