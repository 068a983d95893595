/*
 * Declares the Dagger Android injector for CheckInDialogFragment, with a Factory that builds it
 * from the fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.CheckInDialogFragment;

import dagger.android.AndroidInjector;

public interface CheckInDialogFragmentSubcomponent extends AndroidInjector<CheckInDialogFragment> {

  interface Factory extends AndroidInjector.Factory<CheckInDialogFragment> {
  }
}
