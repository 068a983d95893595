/*
 * Declares the member injector for AbandonConfirmationDialogFragment; the nested Factory's create
 * builds one injector for each instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.AbandonConfirmationDialogFragment;

import dagger.android.AndroidInjector;

public interface AbandonConfirmationDialogFragmentSubcomponent extends AndroidInjector<AbandonConfirmationDialogFragment> {
  interface Factory extends AndroidInjector.Factory<AbandonConfirmationDialogFragment> {}
}
