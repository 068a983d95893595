/*
 * Declares the Dagger Android injector for CheckInTypeFragment, plus a Factory that creates it
 * from the fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_checkin.CheckInTypeFragment;

import dagger.android.AndroidInjector;

public interface CheckInTypeFragmentSubcomponent extends AndroidInjector<CheckInTypeFragment> {

  interface Factory extends AndroidInjector.Factory<CheckInTypeFragment> {
  }
}
