/*
 * Declares the injector for SingleTapBookingFragment; the Builder creates an injector bound to the
 * fragment it is given.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment;

public interface SingleTapBookingFragmentSubcomponent extends dagger.android.AndroidInjector<SingleTapBookingFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<SingleTapBookingFragment> {}
}
