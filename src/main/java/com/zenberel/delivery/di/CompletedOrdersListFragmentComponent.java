/*
 * Dagger Android injector for CompletedOrdersListFragment, with a nested factory type that creates
 * injector instances for it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment;
import dagger.android.AndroidInjector;

public interface CompletedOrdersListFragmentComponent extends AndroidInjector<CompletedOrdersListFragment> {
  interface Builder extends AndroidInjector.Factory<CompletedOrdersListFragment> {
  }
}
