package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the timeslot booking screen factory through createTimeslotsBookingFactory on the held
 * AppComponent. No result is kept between get calls here.
 */
public final class TimeslotBookingViewModelFactory implements Factory<TimeslotBookingScreenFactory> {
  private final AppComponent component;

  public TimeslotBookingViewModelFactory(AppComponent component) {
    this.component = component;
  }

  public static TimeslotBookingViewModelFactory create(AppComponent component) {
    return new TimeslotBookingViewModelFactory(component);
  }

  public static TimeslotBookingScreenFactory provideTimeslotBookingViewModel(AppComponent component) {
    return Preconditions.e(component.createTimeslotsBookingFactory());
  }

  @Override
  public TimeslotBookingScreenFactory get() {
    return provideTimeslotBookingViewModel(component);
  }
}
