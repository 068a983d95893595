/*
 * Supplies a DatabaseProvider for injection, built by the stored DatabaseWrapperFactory's
 * dataDatabase method from a Context, Country and Language read from their providers. It takes the
 * same three inputs as the Database factory beside it but calls dataDatabase instead of
 * courierDatabase, so the two bindings differ only in that module method. get() goes through the
 * static provideLocalDatabase and keeps no instance between calls.
 */
package com.zenberel.delivery.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.model.database.DatabaseProvider;

public final class LocalDatabaseFactory implements Factory<DatabaseProvider> {
  private final DatabaseWrapperFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<Country> countryProvider;

  private final Provider<Language> languageProvider;

  public LocalDatabaseFactory(
      DatabaseWrapperFactory module,
      Provider<Context> contextProvider,
      Provider<Country> countryProvider,
      Provider<Language> languageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
    this.languageProvider = languageProvider;
  }

  public static LocalDatabaseFactory create(
      DatabaseWrapperFactory module,
      Provider<Context> contextProvider,
      Provider<Country> countryProvider,
      Provider<Language> languageProvider) {
    return new LocalDatabaseFactory(module, contextProvider, countryProvider, languageProvider);
  }

  public static DatabaseProvider provideLocalDatabase(
      DatabaseWrapperFactory instance,
      Context context,
      Country country,
      Language language) {
    // checkNotNullFromProvides turns a null result into a NullPointerException, so this path never
    // hands null to an injection site.
    return Preconditions.checkNotNullFromProvides(instance.dataDatabase(context, country, language));
  }

  @Override
  public DatabaseProvider get() {
    return provideLocalDatabase(
        module, contextProvider.get(), countryProvider.get(), languageProvider.get());
  }
}
