/*
 * Binds TimeslotsFlowScreenFactory for the graph from the stored NavigationFactoryModule, and
 * names the type in full instead of importing it. The constructor and create() only keep the
 * module. Every get() forwards to the static method, which calls the module again, so nothing is
 * cached between requests.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeslotsFlowFactory implements Factory<com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowScreenFactory> {
  private final NavigationFactoryModule module;

  public TimeslotsFlowFactory(NavigationFactoryModule module) {
    this.module = module;
  }

  public static TimeslotsFlowFactory create(NavigationFactoryModule module) {
    return new TimeslotsFlowFactory(module);
  }

  /**
   * Needs only the NavigationFactoryModule. A null from createTimeslotsFlowFactory throws
   * NullPointerException rather than being returned.
   */
  public static com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowScreenFactory provideTimeslotsFlow(
      NavigationFactoryModule module) {
    return Preconditions.checkNotNullFromProvides(module.createTimeslotsFlowFactory());
  }

  @Override
  public com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowScreenFactory get() {
    return provideTimeslotsFlow(module);
  }
}
