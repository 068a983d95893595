/*
 * Declares the injector for OrderDetailsTransactionsFragment, whose Builder receives the fragment
 * and returns an injector bound to it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment;

public interface OrderDetailsTransactionsFragmentSubcomponent extends dagger.android.AndroidInjector<OrderDetailsTransactionsFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<OrderDetailsTransactionsFragment> {}
}
