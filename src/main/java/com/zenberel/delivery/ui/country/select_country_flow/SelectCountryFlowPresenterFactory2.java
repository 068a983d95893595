/*
 * Dagger factory for SelectCountryFlowPresenter. get() pulls the fragment,
 * SelectCountryFlowScreenFactory and AppConfigSource from their Providers on each call. The static
 * providePresenter then passes them to the held SelectCountryFlowPresenterFactory's
 * createPresenter and throws NullPointerException if that returns null. create() and the
 * constructor only store the references, so nothing is resolved before get().
 */
package com.zenberel.delivery.ui.country.select_country_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigSource;

import javax.inject.Provider;

public final class SelectCountryFlowPresenterFactory2
    implements Factory<SelectCountryFlowPresenter> {
  /**
   * A SelectCountryFlowPresenterFactory instance, not a Provider: the same object does the
   * building for every get(), while the three other inputs are fetched per call.
   */
  private final SelectCountryFlowPresenterFactory component;

  private final Provider<SelectCountryFlowFragment> fragmentProvider;

  private final Provider<SelectCountryFlowScreenFactory> screenFactoryProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  public SelectCountryFlowPresenterFactory2(SelectCountryFlowPresenterFactory component,
      Provider<SelectCountryFlowFragment> fragmentProvider,
      Provider<SelectCountryFlowScreenFactory> screenFactoryProvider,
      Provider<AppConfigSource> appConfigProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public SelectCountryFlowPresenter get() {
    // Each call resolves the three Providers again and calls createPresenter again; this factory
    // keeps no result between calls.
    return providePresenter(component, fragmentProvider.get(), screenFactoryProvider.get(), appConfigProvider.get());
  }

  public static SelectCountryFlowPresenterFactory2 create(
      SelectCountryFlowPresenterFactory component,
      Provider<SelectCountryFlowFragment> fragmentProvider,
      Provider<SelectCountryFlowScreenFactory> screenFactoryProvider,
      Provider<AppConfigSource> appConfigProvider) {
    return new SelectCountryFlowPresenterFactory2(component, fragmentProvider, screenFactoryProvider, appConfigProvider);
  }

  /**
   * Usable without a factory instance. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static SelectCountryFlowPresenter providePresenter(
      SelectCountryFlowPresenterFactory component, SelectCountryFlowFragment fragment,
      SelectCountryFlowScreenFactory screenFactory, AppConfigSource appConfigSource) {
    return Preconditions.checkNotNullFromProvides(component.createPresenter(fragment, screenFactory, appConfigSource));
  }
}
