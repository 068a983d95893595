/*
 * Provides a TimeslotsListScreenFactory for the graph from the NavigationFactoryModule it keeps.
 * The module is the factory's only state and is fixed at construction. The get() method forwards
 * to the static method on each call, so every request produces a fresh module call.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.list.TimeslotsListScreenFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeslotsListPresenterFactory implements Factory<TimeslotsListScreenFactory> {
  private final NavigationFactoryModule module;

  public TimeslotsListPresenterFactory(NavigationFactoryModule module) {
    this.module = module;
  }

  public static TimeslotsListPresenterFactory create(NavigationFactoryModule module) {
    return new TimeslotsListPresenterFactory(module);
  }

  /**
   * The result comes only from createTimeslotsListFactory on the NavigationFactoryModule. Null throws
   * NullPointerException.
   */
  public static TimeslotsListScreenFactory provideTimeslotsListPresenter(NavigationFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createTimeslotsListFactory());
  }

  @Override
  public TimeslotsListScreenFactory get() {
    return provideTimeslotsListPresenter(module);
  }
}
