/*
 * Holds the module and three dependency providers and resolves them only when get() runs. get()
 * pulls one value from each provider and forwards them, in the order app config, API builder,
 * region provider, to the static provideSuggestions, which throws if module.createProvider returns
 * null. Nothing is cached here, so each get() repeats the whole path and any sharing of the result
 * depends on the module.
 */
package ru.mibetec.model.suggestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiBuilder;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.region.RegionProviderContract;

/**
 * Dagger factory for AddressSuggestionsSource, built by module.createProvider from app config, an
 * ApiBuilder and RegionProviderContract.
 */
public final class SuggestionsFactory implements Factory<AddressSuggestionsSource> {
  private final AddressSuggestionsProviderFactory module;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<RegionProviderContract> regionProvider;

  public SuggestionsFactory(AddressSuggestionsProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
      Provider<RegionProviderContract> regionProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.regionProvider = regionProvider;
  }

  public static SuggestionsFactory create(AddressSuggestionsProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
      Provider<RegionProviderContract> regionProvider) {
    return new SuggestionsFactory(module, appConfigProvider, apiBuilderProvider, regionProvider);
  }

  /**
   * Callable without a factory object; the parameter named appConfigProvider carries an
   * AppConfigSource value, not a Provider.
   */
  public static AddressSuggestionsSource provideSuggestions(AddressSuggestionsProviderFactory module,
      AppConfigSource appConfigProvider, ApiBuilder apiBuilder,
      RegionProviderContract regionProvider) {
    return Preconditions.checkNotNullFromProvides(module.createProvider(appConfigProvider, apiBuilder, regionProvider));
  }

  @Override
  public AddressSuggestionsSource get() {
    return provideSuggestions(module, appConfigProvider.get(), apiBuilderProvider.get(), regionProvider.get());
  }
}
