/*
 * Declares the Dagger Android injector for ReturnOptionsFragment, plus a Factory that creates it
 * per fragment.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.return_options.ReturnOptionsFragment;

import dagger.android.AndroidInjector;

public interface ReturnOptionsFragmentSubcomponent extends AndroidInjector<ReturnOptionsFragment> {

  interface Factory extends AndroidInjector.Factory<ReturnOptionsFragment> {
  }
}
