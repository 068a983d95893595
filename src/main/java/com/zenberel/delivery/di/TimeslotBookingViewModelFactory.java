/*
 * Lets the injection graph obtain a TimeslotBookingScreenFactory with only the navigation module
 * as input. The work sits in the static provide method, so callers can use it without a factory
 * instance, and get simply forwards the held module.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the timeslot booking screen factory through createTimeslotsBookingFactory on the held
 * NavigationFactoryModule. No result is kept between get calls here.
 */
public final class TimeslotBookingViewModelFactory implements Factory<TimeslotBookingScreenFactory> {
  private final NavigationFactoryModule component;

  public TimeslotBookingViewModelFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static TimeslotBookingViewModelFactory create(NavigationFactoryModule component) {
    return new TimeslotBookingViewModelFactory(component);
  }

  public static TimeslotBookingScreenFactory provideTimeslotBookingViewModel(NavigationFactoryModule component) {
    // checkNotNullFromProvides throws a NullPointerException if createTimeslotsBookingFactory
    // returns null.
    return Preconditions.checkNotNullFromProvides(component.createTimeslotsBookingFactory());
  }

  @Override
  public TimeslotBookingScreenFactory get() {
    // The same module instance is used on every call.
    return provideTimeslotBookingViewModel(component);
  }
}
