/*
 * Declares the Dagger Android injector for ChangeLanguageActivity, whose Factory builds an
 * injector from a given activity instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity;

import dagger.android.AndroidInjector;

public interface ChangeLanguageActivitySubcomponent extends AndroidInjector<ChangeLanguageActivity> {

  interface Factory extends AndroidInjector.Factory<ChangeLanguageActivity> {
  }
}
