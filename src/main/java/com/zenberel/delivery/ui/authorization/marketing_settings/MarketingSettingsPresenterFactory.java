/*
 * Builds a MarketingSettingsPresenter for Dagger. Each get() pulls an AppConfigSource, a
 * MarketingSettingsProvider, Strings and a Router from their providers and hands them, with the
 * stored module, to the module's createPresenter. The static proxyProvidePresenter does that
 * hand-off and rejects a null result, and create is a static way to call the constructor.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings;

import cache.di.MarketingSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;

import javax.inject.Provider;

public final class MarketingSettingsPresenterFactory implements Factory<MarketingSettingsPresenter> {
  private final MarketingSettingsPresenterProvider module;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<MarketingSettingsProvider> settingsProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<Router> routerProvider;

  public MarketingSettingsPresenterFactory(MarketingSettingsPresenterProvider module,
      Provider<AppConfigSource> appConfigProvider,
      Provider<MarketingSettingsProvider> settingsProvider, Provider<Strings> stringsProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.settingsProvider = settingsProvider;
    this.stringsProvider = stringsProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public MarketingSettingsPresenter get() {
    // Nothing is cached here: every call asks all four providers again and calls createPresenter
    // again, so whether callers share one presenter depends on the module and on the providers'
    // scopes.
    return proxyProvidePresenter(module, appConfigProvider.get(), settingsProvider.get(), stringsProvider.get(), routerProvider.get());
  }

  public static MarketingSettingsPresenterFactory create(MarketingSettingsPresenterProvider module,
      Provider<AppConfigSource> appConfigProvider,
      Provider<MarketingSettingsProvider> settingsProvider, Provider<Strings> stringsProvider,
      Provider<Router> routerProvider) {
    return new MarketingSettingsPresenterFactory(module, appConfigProvider, settingsProvider, stringsProvider, routerProvider);
  }

  public static MarketingSettingsPresenter proxyProvidePresenter(
      MarketingSettingsPresenterProvider instance, AppConfigSource appConfig,
      MarketingSettingsProvider settings, Strings strings, Router router) {
    // checkNotNullFromProvides throws a NullPointerException if createPresenter returns null, so a
    // null presenter fails here rather than at the place it is injected.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(appConfig, settings, strings, router));
  }
}
