/*
 * Declares the Dagger Android injector for TimeslotsCalendarFragment, with a Factory that builds
 * it per instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment;

import dagger.android.AndroidInjector;

public interface TimeslotsCalendarFragmentSubcomponent
        extends AndroidInjector<TimeslotsCalendarFragment> {

    interface Factory extends AndroidInjector.Factory<TimeslotsCalendarFragment> {}
}
