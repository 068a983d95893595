/*
 * Declares the Android injector for RateClientFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.rate.RateClientFragment;
import dagger.android.AndroidInjector;

public interface RateClientFragmentSubcomponent extends AndroidInjector<RateClientFragment> {

    interface Builder extends AndroidInjector.Factory<RateClientFragment> {

    }
}
