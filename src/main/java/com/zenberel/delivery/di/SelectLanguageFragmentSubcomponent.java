/*
 * Injector for SelectLanguageFragment members; Factory.create binds one fragment instance and
 * returns its AndroidInjector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.language.SelectLanguageFragment;

import dagger.android.AndroidInjector;

public interface SelectLanguageFragmentSubcomponent extends AndroidInjector<SelectLanguageFragment> {
  interface Factory extends AndroidInjector.Factory<SelectLanguageFragment> {}
}
