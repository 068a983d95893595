/*
 * Dagger factory that builds a MigrationPopupPresenter. It holds one module instance and one
 * Provider per dependency. Each get() reads every provider and passes the values to the module's
 * createPresenter. The static provideMigrationPopupPresenter lets code that already holds the
 * dependency values build a presenter without providers, and both paths reject a null presenter.
 */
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

public final class MigrationPopupPresenter_Factory implements Factory<MigrationPopupPresenter> {
  private final MigrationPopupPresenterFactory module;

  private final Provider<MigrationPopupFragment> fragmentProvider;

  private final Provider<MigrationPopupProvider> migrationPopupProvider;

  private final Provider<Country> countryProvider;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<ChatClient> chatProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<Router> routerProvider;

  public MigrationPopupPresenter_Factory(MigrationPopupPresenterFactory module,
      Provider<MigrationPopupFragment> fragmentProvider,
      Provider<MigrationPopupProvider> migrationPopupProvider,
      Provider<Country> countryProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<ChatClient> chatProvider,
      Provider<Strings> stringsProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.migrationPopupProvider = migrationPopupProvider;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.chatProvider = chatProvider;
    this.stringsProvider = stringsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MigrationPopupPresenter get() {
    // The providers are read in argument order on every call, and nothing is cached here, so each
    // get() asks the module for another presenter.
    return provideMigrationPopupPresenter(module, fragmentProvider.get(), migrationPopupProvider.get(), countryProvider.get(), appConfigProvider.get(), chatProvider.get(), stringsProvider.get(), routerProvider.get());
  }

  /**
   * create only stores its arguments; no provider is read until get() is called.
   */
  public static MigrationPopupPresenter_Factory create(MigrationPopupPresenterFactory module,
      Provider<MigrationPopupFragment> fragmentProvider,
      Provider<MigrationPopupProvider> migrationPopupProvider,
      Provider<Country> countryProvider,
      Provider<AppConfigSource> appConfigProvider,
      Provider<ChatClient> chatProvider,
      Provider<Strings> stringsProvider,
      Provider<Router> routerProvider) {
    return new MigrationPopupPresenter_Factory(module, fragmentProvider, migrationPopupProvider, countryProvider, appConfigProvider, chatProvider, stringsProvider, routerProvider);
  }

  public static MigrationPopupPresenter provideMigrationPopupPresenter(
      MigrationPopupPresenterFactory instance, MigrationPopupFragment fragment,
      MigrationPopupProvider migrationPopupProvider, Country country, AppConfigSource appConfig,
      ChatClient chat, Strings strings, Router router) {
    // checkNotNullFromProvides throws if createPresenter returns null, so this method never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, migrationPopupProvider, country, appConfig, chat, strings, router));
  }
}
