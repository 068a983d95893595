/*
 * Declares the Android injector for TestUtilsActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.test_utils.TestUtilsActivity;
import dagger.android.AndroidInjector;

public interface TestUtilsActivitySubcomponent extends AndroidInjector<TestUtilsActivity> {

    interface Builder extends AndroidInjector.Factory<TestUtilsActivity> {

    }
}
