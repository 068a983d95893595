/*
 * Declares how an OrderDetailsActivity gets its @Inject members, through an injector from Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.OrderDetailsActivity;

import dagger.android.AndroidInjector;

public interface OrderDetailsActivitySubcomponent extends AndroidInjector<OrderDetailsActivity> {
  interface Factory extends AndroidInjector.Factory<OrderDetailsActivity> {}
}
