/*
 * Declares the Android injector for TestMintsifryFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.test_utils.mintsifry.TestMintsifryFragment;
import dagger.android.AndroidInjector;

public interface TestMintsifryFragmentSubcomponent extends AndroidInjector<TestMintsifryFragment> {

    interface Builder extends AndroidInjector.Factory<TestMintsifryFragment> {

    }
}
