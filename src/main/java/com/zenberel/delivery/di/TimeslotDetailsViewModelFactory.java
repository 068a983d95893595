/*
 * Supplies a TimeslotDetailsViewModel, the value createTimeslotsDetailsFactory returns, from a
 * held NavigationFactoryModule, with no per-call inputs and nothing cached between calls.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeslotDetailsViewModelFactory implements Factory<TimeslotDetailsViewModel> {
  private final NavigationFactoryModule component;

  public TimeslotDetailsViewModelFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static TimeslotDetailsViewModelFactory create(NavigationFactoryModule component) {
    return new TimeslotDetailsViewModelFactory(component);
  }

  public static TimeslotDetailsViewModel provideTimeslotDetailsViewModel(NavigationFactoryModule component) {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.createTimeslotsDetailsFactory());
  }

  @Override
  public TimeslotDetailsViewModel get() {
    return provideTimeslotDetailsViewModel(component);
  }
}
