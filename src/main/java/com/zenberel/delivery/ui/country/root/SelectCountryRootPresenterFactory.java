/*
 * Dagger factory for SelectCountryRootPresenter. get() resolves the fragment, CountryProvider and
 * ServerLocaleProvider from their Providers on each call and passes them to the static
 * providePresenter. That method asks the component to build the presenter and throws if it returns
 * null. The constructor and create() only store references, so no dependency is touched before
 * get().
 */
package com.zenberel.delivery.ui.country.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

import javax.inject.Provider;

public final class SelectCountryRootPresenterFactory
    implements Factory<SelectCountryRootPresenter> {
  /**
   * Held directly and reused by every get(); only the other three dependencies are fetched lazily
   * through Providers.
   */
  private final SelectCountryRootPresenterProvider component;

  private final Provider<SelectCountryRootFragment> fragmentProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<ServerLocaleProvider> serverLocaleProvider;

  public SelectCountryRootPresenterFactory(SelectCountryRootPresenterProvider component,
      Provider<SelectCountryRootFragment> fragmentProvider,
      Provider<CountryProvider> countryProvider,
      Provider<ServerLocaleProvider> serverLocaleProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.countryProvider = countryProvider;
    this.serverLocaleProvider = serverLocaleProvider;
  }

  @Override
  public SelectCountryRootPresenter get() {
    // All three Providers are asked again per call and a new build is requested each time; nothing
    // is cached in this factory.
    return providePresenter(component, fragmentProvider.get(), countryProvider.get(), serverLocaleProvider.get());
  }

  public static SelectCountryRootPresenterFactory create(
      SelectCountryRootPresenterProvider component,
      Provider<SelectCountryRootFragment> fragmentProvider,
      Provider<CountryProvider> countryProvider,
      Provider<ServerLocaleProvider> serverLocaleProvider) {
    return new SelectCountryRootPresenterFactory(component, fragmentProvider, countryProvider,
        serverLocaleProvider);
  }

  /**
   * Static entry that skips the Provider wrappers. It calls the component's providePresenter, not
   * createPresenter, and passes the result through Preconditions.checkNotNullFromProvides.
   */
  public static SelectCountryRootPresenter providePresenter(
      SelectCountryRootPresenterProvider component, SelectCountryRootFragment fragment,
      CountryProvider countryProvider, ServerLocaleProvider serverLocaleProvider) {
    return Preconditions.checkNotNullFromProvides(component.providePresenter(fragment, countryProvider, serverLocaleProvider));
  }
}
