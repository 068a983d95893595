/*
 * Declares the Dagger Android injector for CheckInIssuesFragment, with a public nested Factory
 * building it from the fragment.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.checkin_issues.CheckInIssuesFragment;

import dagger.android.AndroidInjector;

public interface CheckInIssuesFragmentSubcomponent extends AndroidInjector<CheckInIssuesFragment> {

  public interface Factory extends AndroidInjector.Factory<CheckInIssuesFragment> {
  }
}
