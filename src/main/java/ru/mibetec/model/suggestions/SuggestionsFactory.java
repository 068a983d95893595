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

  /**
   * Holds an ApiBuilder, despite the field name.
   */
  private final Provider<ApiBuilder> databaseProvider;

  private final Provider<RegionProvider2> regionProvider;

  public SuggestionsFactory(AddressSuggestionsProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> databaseProvider,
      Provider<RegionProvider2> regionProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.databaseProvider = databaseProvider;
    this.regionProvider = regionProvider;
  }

  public static SuggestionsFactory create(AddressSuggestionsProviderFactory module,
      Provider<AppConfigSource> appConfigProvider, Provider<ApiBuilder> databaseProvider,
      Provider<RegionProvider2> regionProvider) {
    return new SuggestionsFactory(module, appConfigProvider, databaseProvider, regionProvider);
  }

  public static AddressSuggestionsSource provideSuggestions(AddressSuggestionsProviderFactory module,
      AppConfigSource appConfigProvider, ApiBuilder databaseProvider,
      RegionProvider2 regionProvider) {
    return Preconditions.checkNotNullFromProvides(module.createProvider(appConfigProvider, databaseProvider, regionProvider));
  }

  @Override
  public AddressSuggestionsSource get() {
    // Each call resolves all three providers left to right and builds a new source; this class
    // caches nothing.
    return provideSuggestions(module, appConfigProvider.get(), databaseProvider.get(), regionProvider.get());
  }
}
