package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterScreenFactory;

import com.zenberel.delivery.di.Factory;
import dagger.internal.Preconditions;

public final class TimeslotsFilterPresenterFactory implements Factory<TimeslotsFilterScreenFactory> {
  private final AppComponent module;

  public TimeslotsFilterPresenterFactory(AppComponent module) {
    this.module = module;
  }

  public static TimeslotsFilterPresenterFactory create(AppComponent module) {
    return new TimeslotsFilterPresenterFactory(module);
  }

  /**
   * Takes no provider inputs. The result comes only from createTimeslotsFilterFactory, and null
   * throws NullPointerException.
   */
  public static TimeslotsFilterScreenFactory provideTimeslotsFilterPresenter(AppComponent module) {
    return Preconditions.checkNotNullFromProvides(module.createTimeslotsFilterFactory());
  }

  @Override
  public TimeslotsFilterScreenFactory get() {
    // Each call asks the module again, and nothing is cached.
    return provideTimeslotsFilterPresenter(module);
  }
}
