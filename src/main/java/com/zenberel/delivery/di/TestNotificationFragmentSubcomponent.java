/*
 * Declares the Android injector for TestNotificationFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.test_utils.test_notification.TestNotificationFragment;
import dagger.android.AndroidInjector;

public interface TestNotificationFragmentSubcomponent extends AndroidInjector<TestNotificationFragment> {

    interface Builder extends AndroidInjector.Factory<TestNotificationFragment> {

    }
}
