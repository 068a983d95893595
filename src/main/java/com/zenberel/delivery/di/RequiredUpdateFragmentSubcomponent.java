/*
 * Declares the Android injector for RequiredUpdateFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateFragment;
import dagger.android.AndroidInjector;

public interface RequiredUpdateFragmentSubcomponent extends AndroidInjector<RequiredUpdateFragment> {

    interface Builder extends AndroidInjector.Factory<RequiredUpdateFragment> {

    }
}
