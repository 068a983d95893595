/*
 * Declares the Dagger Android injector for TimeslotsFilterFragment, with a Factory that builds it
 * per instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterFragment;

import dagger.android.AndroidInjector;

public interface TimeslotsFilterFragmentSubcomponent extends AndroidInjector<TimeslotsFilterFragment> {

    interface Factory extends AndroidInjector.Factory<TimeslotsFilterFragment> {
    }
}
