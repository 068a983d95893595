/*
 * Declares the Android injector for BalanceActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.balance.BalanceActivity;
import dagger.android.AndroidInjector;

public interface BalanceActivitySubcomponent extends AndroidInjector<BalanceActivity> {

    interface Builder extends AndroidInjector.Factory<BalanceActivity> {

    }
}
