/*
 * Declares the injector that fills the @Inject fields of an OptionalUpdateDialogFragment, made
 * through the nested Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.autoupdate.optional.OptionalUpdateDialogFragment;

import dagger.android.AndroidInjector;

public interface OptionalUpdateDialogFragmentSubcomponent extends AndroidInjector<OptionalUpdateDialogFragment> {
  interface Factory extends AndroidInjector.Factory<OptionalUpdateDialogFragment> {}
}
