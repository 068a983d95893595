/*
 * Declares the Android injector for BalanceFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.balance.BalanceFragment;
import dagger.android.AndroidInjector;

public interface BalanceFragmentSubcomponent extends AndroidInjector<BalanceFragment> {

    interface Builder extends AndroidInjector.Factory<BalanceFragment> {

    }
}
