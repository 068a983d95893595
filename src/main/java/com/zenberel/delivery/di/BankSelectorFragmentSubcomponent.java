/*
 * Declares the Android injector for BankSelectorFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.banks.BankSelectorFragment;
import dagger.android.AndroidInjector;

public interface BankSelectorFragmentSubcomponent extends AndroidInjector<BankSelectorFragment> {

    interface Builder extends AndroidInjector.Factory<BankSelectorFragment> {

    }
}
