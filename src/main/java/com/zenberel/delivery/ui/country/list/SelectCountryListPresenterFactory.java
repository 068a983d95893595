/*
 * Builds a SelectCountryListPresenter for Dagger. get() resolves the fragment and CountryProvider
 * from their Providers each time it is called. It then hands them, with the component, to the
 * static providePresenter, which delegates to component.createPresenter and throws
 * NullPointerException on a null result. The constructor and create() only store the three
 * references, so nothing is resolved before get() runs.
 */
package com.zenberel.delivery.ui.country.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;

import javax.inject.Provider;

public final class SelectCountryListPresenterFactory
    implements Factory<SelectCountryListPresenter> {
  /**
   * Held as a plain instance, not through a Provider, so this one object does the building for
   * every get().
   */
  private final SelectCountryListPresenterProvider component;

  private final Provider<SelectCountryListFragment> fragmentProvider;

  private final Provider<CountryProvider> countryProvider;

  public SelectCountryListPresenterFactory(SelectCountryListPresenterProvider component,
      Provider<SelectCountryListFragment> fragmentProvider,
      Provider<CountryProvider> countryProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.countryProvider = countryProvider;
  }

  @Override
  public SelectCountryListPresenter get() {
    // Each call asks both Providers again and calls createPresenter again; this factory caches no
    // result between calls.
    return providePresenter(component, fragmentProvider.get(), countryProvider.get());
  }

  public static SelectCountryListPresenterFactory create(
      SelectCountryListPresenterProvider component,
      Provider<SelectCountryListFragment> fragmentProvider,
      Provider<CountryProvider> countryProvider) {
    return new SelectCountryListPresenterFactory(component, fragmentProvider, countryProvider);
  }

  /**
   * Static, so a presenter can be built without a factory instance. The component's result goes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SelectCountryListPresenter providePresenter(
      SelectCountryListPresenterProvider component,
      SelectCountryListFragment fragment, CountryProvider countryProvider) {
    return Preconditions.checkNotNullFromProvides(component.createPresenter(fragment, countryProvider));
  }
}
