/*
 * Declares the LatenessDialogFragment injector; the nested Factory builds one injector for each
 * dialog instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.lateness.LatenessDialogFragment;

import dagger.android.AndroidInjector;

public interface LatenessDialogFragmentSubcomponent extends AndroidInjector<LatenessDialogFragment> {
  interface Factory extends AndroidInjector.Factory<LatenessDialogFragment> {}
}
