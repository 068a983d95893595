/*
 * Declares the Dagger Android injector for TimeslotRepeatBookingFragment, and its nested Factory
 * creates one from a given fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment;

import dagger.android.AndroidInjector;

public interface TimeslotRepeatBookingFragmentSubcomponent
        extends AndroidInjector<TimeslotRepeatBookingFragment> {

    interface Factory extends AndroidInjector.Factory<TimeslotRepeatBookingFragment> {
    }
}
