/*
 * Declares the injector that fills the @Inject fields of a SelectLanguageFlowFragment, created
 * through the nested Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowFragment;

import dagger.android.AndroidInjector;

public interface SelectLanguageFlowFragmentSubcomponent extends AndroidInjector<SelectLanguageFlowFragment> {
  interface Factory extends AndroidInjector.Factory<SelectLanguageFlowFragment> {}
}
