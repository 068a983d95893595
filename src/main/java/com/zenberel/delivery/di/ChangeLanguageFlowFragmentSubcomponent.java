/*
 * Declares the Dagger Android injector for ChangeLanguageFlowFragment, and its nested Factory
 * creates one from a fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowFragment;

import dagger.android.AndroidInjector;

public interface ChangeLanguageFlowFragmentSubcomponent extends AndroidInjector<ChangeLanguageFlowFragment> {

  interface Factory extends AndroidInjector.Factory<ChangeLanguageFlowFragment> {
  }
}
