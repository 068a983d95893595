/*
 * Declares the injector whose inject call fills the @Inject members of an
 * AbandonOrderBatchFragment, created through the nested Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment;

import dagger.android.AndroidInjector;

public interface AbandonOrderBatchFragmentSubcomponent extends AndroidInjector<AbandonOrderBatchFragment> {
  interface Factory extends AndroidInjector.Factory<AbandonOrderBatchFragment> {}
}
