/*
 * Member injector for AbandonSuccessfulDialogFragment; the nested Factory's create takes the
 * dialog instance and returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.AbandonSuccessfulDialogFragment;

import dagger.android.AndroidInjector;

public interface AbandonSuccessfulDialogFragmentSubcomponent extends AndroidInjector<AbandonSuccessfulDialogFragment> {
  interface Factory extends AndroidInjector.Factory<AbandonSuccessfulDialogFragment> {}
}
