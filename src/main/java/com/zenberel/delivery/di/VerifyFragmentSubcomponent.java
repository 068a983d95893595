/*
 * Declares the Android injector for VerifyFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.verify.VerifyFragment;
import dagger.android.AndroidInjector;

public interface VerifyFragmentSubcomponent extends AndroidInjector<VerifyFragment> {

    interface Builder extends AndroidInjector.Factory<VerifyFragment> {

    }
}
