/*
 * Dagger factory for SelectLanguageFlowPresenter. get() resolves the fragment, a
 * ScreenFactoryContract and the ServerLocaleProvider from their Providers each time it runs. It
 * hands them to the static providePresenter, which delegates to the held component's
 * createPresenter and throws NullPointerException on a null result. The constructor and create()
 * store references only, so no dependency is touched before get().
 */
package com.zenberel.delivery.ui.country.select_language_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.server_locale.ServerLocaleProvider;

import javax.inject.Provider;

public final class SelectLanguageFlowPresenterFactory
    implements Factory<SelectLanguageFlowPresenter> {
  /**
   * Held as a plain instance and reused by every get(); it is the only input not fetched through a
   * Provider.
   */
  private final SelectLanguageFlowPresenterProvider component;

  private final Provider<SelectLanguageFlowFragment> fragmentProvider;

  /**
   * Typed as ScreenFactoryContract, so any implementation bound to that type is accepted here.
   */
  private final Provider<ScreenFactoryContract> screenFactoryProvider;

  private final Provider<ServerLocaleProvider> serverLocaleProvider;

  public SelectLanguageFlowPresenterFactory(SelectLanguageFlowPresenterProvider component,
      Provider<SelectLanguageFlowFragment> fragmentProvider,
      Provider<ScreenFactoryContract> screenFactoryProvider,
      Provider<ServerLocaleProvider> serverLocaleProvider) {
    this.component = component;
    this.fragmentProvider = fragmentProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.serverLocaleProvider = serverLocaleProvider;
  }

  @Override
  public SelectLanguageFlowPresenter get() {
    // A new build is requested on every call; this factory keeps no result between calls.
    return providePresenter(component, fragmentProvider.get(), screenFactoryProvider.get(), serverLocaleProvider.get());
  }

  public static SelectLanguageFlowPresenterFactory create(
      SelectLanguageFlowPresenterProvider component,
      Provider<SelectLanguageFlowFragment> fragmentProvider,
      Provider<ScreenFactoryContract> screenFactoryProvider,
      Provider<ServerLocaleProvider> serverLocaleProvider) {
    return new SelectLanguageFlowPresenterFactory(component, fragmentProvider, screenFactoryProvider,
        serverLocaleProvider);
  }

  /**
   * Static entry taking already resolved dependencies. The component's createPresenter result is
   * passed through Preconditions.checkNotNullFromProvides before returning.
   */
  public static SelectLanguageFlowPresenter providePresenter(
      SelectLanguageFlowPresenterProvider component, SelectLanguageFlowFragment fragment,
      ScreenFactoryContract screenFactory, ServerLocaleProvider serverLocaleProvider) {
    return Preconditions.checkNotNullFromProvides(component.createPresenter(fragment, screenFactory, serverLocaleProvider));
  }
}
