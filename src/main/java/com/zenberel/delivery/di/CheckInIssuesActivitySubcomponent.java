/*
 * Declares the Dagger Android injector for CheckInIssuesActivity, plus the Factory that creates it
 * per instance.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.checkin_issues.CheckInIssuesActivity;

import dagger.android.AndroidInjector;

public interface CheckInIssuesActivitySubcomponent extends AndroidInjector<CheckInIssuesActivity> {

  interface Factory extends AndroidInjector.Factory<CheckInIssuesActivity> {
  }
}
