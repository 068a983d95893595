package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the repeat booking screen factory via createTimeslotsRepeatBookingFactory on the held
 * NavigationFactoryModule. It uses no providers, and nothing is kept between get calls.
 */
public final class RepeatBookingViewModelFactory implements Factory<TimeslotRepeatBookingScreenFactory> {
  private final NavigationFactoryModule component;

  public RepeatBookingViewModelFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static RepeatBookingViewModelFactory create(NavigationFactoryModule component) {
    return new RepeatBookingViewModelFactory(component);
  }

  public static TimeslotRepeatBookingScreenFactory provideRepeatBookingViewModel(
      NavigationFactoryModule component) {
    return Preconditions.checkNotNullFromProvides(component.createTimeslotsRepeatBookingFactory());
  }

  @Override
  public TimeslotRepeatBookingScreenFactory get() {
    return provideRepeatBookingViewModel(component);
  }
}
