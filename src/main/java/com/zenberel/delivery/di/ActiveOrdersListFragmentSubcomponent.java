/*
 * Injector for ActiveOrdersListFragment members; Factory.create binds one fragment instance and
 * returns its AndroidInjector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment;

import dagger.android.AndroidInjector;

public interface ActiveOrdersListFragmentSubcomponent extends AndroidInjector<ActiveOrdersListFragment> {
  interface Factory extends AndroidInjector.Factory<ActiveOrdersListFragment> {}
}
