/*
 * Declares the Android injector for TimeslotBookingFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingFragment;
import dagger.android.AndroidInjector;

public interface TimeslotBookingFragmentSubcomponent extends AndroidInjector<TimeslotBookingFragment> {

    interface Builder extends AndroidInjector.Factory<TimeslotBookingFragment> {

    }
}
