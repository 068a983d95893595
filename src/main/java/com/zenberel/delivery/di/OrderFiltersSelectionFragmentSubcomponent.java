/*
 * Declares the injector for OrderFiltersSelectionFragment, built through the Builder from the
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;

public interface OrderFiltersSelectionFragmentSubcomponent extends dagger.android.AndroidInjector<OrderFiltersSelectionFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<OrderFiltersSelectionFragment> {}
}
