package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unlike its neighbours, this yields the view model type itself, obtained from the component's
 * createTimeslotsDetailsFactory. Each get repeats that call.
 */
public final class TimeslotDetailsViewModelFactory implements Factory<TimeslotDetailsViewModel> {
  private final AppComponent component;

  public TimeslotDetailsViewModelFactory(AppComponent component) {
    this.component = component;
  }

  public static TimeslotDetailsViewModelFactory create(AppComponent component) {
    return new TimeslotDetailsViewModelFactory(component);
  }

  public static TimeslotDetailsViewModel provideTimeslotDetailsViewModel(AppComponent component) {
    return Preconditions.e(component.createTimeslotsDetailsFactory());
  }

  @Override
  public TimeslotDetailsViewModel get() {
    return provideTimeslotDetailsViewModel(component);
  }
}
