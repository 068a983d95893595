/*
 * Declares the Android injector for TimeslotDetailsFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment;
import dagger.android.AndroidInjector;

public interface TimeslotDetailsFragmentSubcomponent extends AndroidInjector<TimeslotDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<TimeslotDetailsFragment> {

    }
}
