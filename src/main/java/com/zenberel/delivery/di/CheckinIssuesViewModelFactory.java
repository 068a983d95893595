package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.checkin_issues.CheckInIssuesScreenFactory;

/**
 * Builds the check-in issues screen factory from the held AppComponent. It takes no providers, and
 * each get calls createCheckinIssuesFactory again.
 */
public final class CheckinIssuesViewModelFactory implements Factory<CheckInIssuesScreenFactory> {
  private final AppComponent component;

  public CheckinIssuesViewModelFactory(AppComponent component) {
    this.component = component;
  }

  public static CheckInIssuesScreenFactory provideCheckinIssuesViewModel(AppComponent component) {
    return Preconditions.e(component.createCheckinIssuesFactory());
  }

  public static CheckinIssuesViewModelFactory create(AppComponent component) {
    return new CheckinIssuesViewModelFactory(component);
  }

  @Override
  public CheckInIssuesScreenFactory get() {
    return provideCheckinIssuesViewModel(component);
  }
}
