package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.checkin_issues.CheckInIssuesScreenFactory;

/**
 * Builds the check-in issues screen factory from the held NavigationFactoryModule. It takes no providers, and
 * each get calls createCheckinIssuesFactory again.
 */
public final class CheckinIssuesViewModelFactory implements Factory<CheckInIssuesScreenFactory> {
  private final NavigationFactoryModule component;

  public CheckinIssuesViewModelFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static CheckInIssuesScreenFactory provideCheckinIssuesViewModel(NavigationFactoryModule component) {
    return Preconditions.checkNotNullFromProvides(component.createCheckinIssuesFactory());
  }

  public static CheckinIssuesViewModelFactory create(NavigationFactoryModule component) {
    return new CheckinIssuesViewModelFactory(component);
  }

  @Override
  public CheckInIssuesScreenFactory get() {
    return provideCheckinIssuesViewModel(component);
  }
}
