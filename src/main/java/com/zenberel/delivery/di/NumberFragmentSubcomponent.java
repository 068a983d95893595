/*
 * Declares the Android injector for NumberFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.number.NumberFragment;
import dagger.android.AndroidInjector;

public interface NumberFragmentSubcomponent extends AndroidInjector<NumberFragment> {

    interface Builder extends AndroidInjector.Factory<NumberFragment> {

    }
}
