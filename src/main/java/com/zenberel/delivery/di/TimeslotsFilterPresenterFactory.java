/*
 * Provides a TimeslotsFilterScreenFactory by calling createTimeslotsFilterFactory on the stored
 * NavigationFactoryModule. It needs no other inputs, and each get() repeats the module call. A
 * null result throws NullPointerException instead of being injected.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeslotsFilterPresenterFactory implements Factory<TimeslotsFilterScreenFactory> {
  private final NavigationFactoryModule module;

  public TimeslotsFilterPresenterFactory(NavigationFactoryModule module) {
    this.module = module;
  }

  public static TimeslotsFilterPresenterFactory create(NavigationFactoryModule module) {
    return new TimeslotsFilterPresenterFactory(module);
  }

  public static TimeslotsFilterScreenFactory provideTimeslotsFilterPresenter(NavigationFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createTimeslotsFilterFactory());
  }

  @Override
  public TimeslotsFilterScreenFactory get() {
    return provideTimeslotsFilterPresenter(module);
  }
}
