/*
 * Supplies the timeslot calendar ScreenFactory by combining a held NavigationFactoryModule with a
 * ProfileSettingsProvider. The settings provider is read on each get and passed to
 * createTimeslotsCalendarFactory, so every call sees the settings object current at that moment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.ui.timeslots.calendar.ScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeslotCalendarViewModelFactory implements Factory<ScreenFactory> {
  private final NavigationFactoryModule component;

  /**
   * Resolved lazily on each get rather than once at construction.
   */
  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  public TimeslotCalendarViewModelFactory(NavigationFactoryModule component,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    this.component = component;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static TimeslotCalendarViewModelFactory create(NavigationFactoryModule component,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    return new TimeslotCalendarViewModelFactory(component, profileSettingsProvider);
  }

  public static ScreenFactory provideTimeslotCalendarViewModel(NavigationFactoryModule component,
      ProfileSettingsProvider profileSettingsProvider) {
    // A null from createTimeslotsCalendarFactory becomes a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(component.createTimeslotsCalendarFactory(profileSettingsProvider));
  }

  @Override
  public ScreenFactory get() {
    // No result is cached, so each get calls the module again with freshly resolved settings.
    return provideTimeslotCalendarViewModel(component, profileSettingsProvider.get());
  }
}
