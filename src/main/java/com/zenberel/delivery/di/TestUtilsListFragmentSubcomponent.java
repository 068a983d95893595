/*
 * Declares the Android injector for TestUtilsListFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment;
import dagger.android.AndroidInjector;

public interface TestUtilsListFragmentSubcomponent extends AndroidInjector<TestUtilsListFragment> {

    interface Builder extends AndroidInjector.Factory<TestUtilsListFragment> {

    }
}
