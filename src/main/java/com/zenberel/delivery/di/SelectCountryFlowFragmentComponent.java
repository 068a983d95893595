/*
 * Dagger Android injector for SelectCountryFlowFragment, with a nested factory type that creates
 * injector instances.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowFragment;
import dagger.android.AndroidInjector;

public interface SelectCountryFlowFragmentComponent extends AndroidInjector<SelectCountryFlowFragment> {
  interface Builder extends AndroidInjector.Factory<SelectCountryFlowFragment> {
  }
}
