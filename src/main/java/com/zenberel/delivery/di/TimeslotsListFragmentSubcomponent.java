/*
 * Declares the Dagger Android injector for TimeslotsListFragment, plus a nested Factory that
 * builds it per fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment;

import dagger.android.AndroidInjector;

public interface TimeslotsListFragmentSubcomponent extends AndroidInjector<TimeslotsListFragment> {

    interface Factory extends AndroidInjector.Factory<TimeslotsListFragment> {
    }
}
