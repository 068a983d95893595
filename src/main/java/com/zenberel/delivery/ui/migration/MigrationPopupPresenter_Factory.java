package com.zenberel.delivery.ui.migration;

import app.chat.ChatClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import migration.MigrationPopupProvider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import navigation.Router;
import ru.mibetec.model.appconfig.AppConfigSource;

import javax.inject.Provider;

/**
 * Builds MigrationPopupPresenter by passing the resolved dependencies to
 * MigrationPopupPresenterFactory.createPresenter.
 */
public final class MigrationPopupPresenter_Factory implements Factory<MigrationPopupPresenter> {
  private final MigrationPopupPresenterFactory module;

  private final Provider<MigrationPopupFragment> fragmentProvider;

  private final Provider<MigrationPopupProvider> interactorProvider;

  private final Provider<Country> countryProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  /**
   * Supplies the ChatClient that createPresenter receives as its settings argument.
   */
  private final Provider<ChatClient> settingsProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<Router> routerProvider;

  public MigrationPopupPresenter_Factory(MigrationPopupPresenterFactory module,
      Provider<MigrationPopupFragment> fragmentProvider,
      Provider<MigrationPopupProvider> interactorProvider,
      Provider<Country> countryProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<ChatClient> settingsProvider,
      Provider<Strings> stringsProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.settingsProvider = settingsProvider;
    this.stringsProvider = stringsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MigrationPopupPresenter get() {
    // Every call pulls fresh values from all seven providers, and nothing is cached in this
    // factory.
    return provideMigrationPopupPresenter(module, fragmentProvider.get(), interactorProvider.get(), countryProvider.get(), appConfigProvider.get(), settingsProvider.get(), stringsProvider.get(), routerProvider.get());
  }

  /**
   * Takes the same arguments as the constructor, in the same order.
   */
  public static MigrationPopupPresenter_Factory create(MigrationPopupPresenterFactory module,
      Provider<MigrationPopupFragment> fragmentProvider,
      Provider<MigrationPopupProvider> interactorProvider,
      Provider<Country> countryProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<ChatClient> settingsProvider,
      Provider<Strings> stringsProvider,
      Provider<Router> routerProvider) {
    return new MigrationPopupPresenter_Factory(module, fragmentProvider, interactorProvider, countryProvider, appConfigProvider, settingsProvider, stringsProvider, routerProvider);
  }

  public static MigrationPopupPresenter provideMigrationPopupPresenter(
      MigrationPopupPresenterFactory instance, MigrationPopupFragment fragment,
      MigrationPopupProvider storage, Country country, AppConfigSource appConfig,
      ChatClient settings, Strings strings, Router router) {
    // Argument order must match createPresenter's parameter list, ending with the router.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, storage, country, appConfig, settings, strings, router));
  }
}
