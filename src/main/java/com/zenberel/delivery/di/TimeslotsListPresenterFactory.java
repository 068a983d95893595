package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreenFactory;

import com.zenberel.delivery.di.Factory;
import dagger.internal.Preconditions;

public final class TimeslotsListPresenterFactory implements Factory<TimeslotsListScreenFactory> {
  private final AppComponent module;

  public TimeslotsListPresenterFactory(AppComponent module) {
    this.module = module;
  }

  public static TimeslotsListPresenterFactory create(AppComponent module) {
    return new TimeslotsListPresenterFactory(module);
  }

  /**
   * The result comes only from createTimeslotsListFactory on the AppComponent. Null throws
   * NullPointerException.
   */
  public static TimeslotsListScreenFactory provideTimeslotsListPresenter(AppComponent module) {
    return Preconditions.checkNotNullFromProvides(module.createTimeslotsListFactory());
  }

  @Override
  public TimeslotsListScreenFactory get() {
    // Each call asks the module again, and no instance is kept.
    return provideTimeslotsListPresenter(module);
  }
}
