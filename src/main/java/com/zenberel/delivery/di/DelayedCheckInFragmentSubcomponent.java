/*
 * Declares the injector for DelayedCheckInFragment; the Builder creates one per fragment it is
 * given.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFragment;

public interface DelayedCheckInFragmentSubcomponent extends dagger.android.AndroidInjector<DelayedCheckInFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<DelayedCheckInFragment> {}
}
