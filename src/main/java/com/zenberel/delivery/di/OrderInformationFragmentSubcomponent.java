/*
 * Declares the injector for OrderInformationFragment; its Builder creates one for each fragment
 * instance it is given.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment;

public interface OrderInformationFragmentSubcomponent extends dagger.android.AndroidInjector<OrderInformationFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<OrderInformationFragment> {}
}
