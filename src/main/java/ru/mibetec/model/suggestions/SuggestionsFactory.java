package ru.mibetec.model.suggestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import api.ApiBuilder;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.region.RegionProvider2;

/**
 * Dagger factory for AddressSuggestionsSource, built by module.createProvider from app config, an
 * ApiBuilder and RegionProvider2.
 */
public final class SuggestionsFactory implements Factory<AddressSuggestionsSource> {
  private final AddressSuggestionsProviderFactory module;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<RegionProvider2> regionProvider;

  public SuggestionsFactory(AddressSuggestionsProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
      Provider<RegionProvider2> regionProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.regionProvider = regionProvider;
  }

  public static SuggestionsFactory create(AddressSuggestionsProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> apiBuilderProvider,
      Provider<RegionProvider2> regionProvider) {
    return new SuggestionsFactory(module, appConfigProvider, apiBuilderProvider, regionProvider);
  }

  public static AddressSuggestionsSource provideSuggestions(AddressSuggestionsProviderFactory module,
      AppConfigSource appConfigProvider, ApiBuilder apiBuilder,
      RegionProvider2 regionProvider) {
    return Preconditions.checkNotNullFromProvides(module.createProvider(appConfigProvider, apiBuilder, regionProvider));
  }

  @Override
  public AddressSuggestionsSource get() {
    // Each call resolves all three providers left to right and builds a new source; this class
    // caches nothing.
    return provideSuggestions(module, appConfigProvider.get(), apiBuilderProvider.get(), regionProvider.get());
  }
}
