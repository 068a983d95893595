/*
 * Declares the OrderBatchDetailsFragment injector; the nested Factory builds one injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsFragment;

import dagger.android.AndroidInjector;

public interface OrderBatchDetailsFragmentSubcomponent extends AndroidInjector<OrderBatchDetailsFragment> {
  interface Factory extends AndroidInjector.Factory<OrderBatchDetailsFragment> {}
}
