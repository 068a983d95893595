/*
 * Declares the injector for OrderPopupActivity, created per activity through the Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;

public interface OrderPopupActivitySubcomponent extends dagger.android.AndroidInjector<OrderPopupActivity> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<OrderPopupActivity> {}
}
