/*
 * Supplies a Database for injection. It reads a Context, Country and Language from their providers
 * and passes them, with the stored DatabaseWrapperFactory, to courierDatabase. get() delegates to
 * the static provideDatabase, so callers that already hold the three values take the same path.
 * Nothing is cached here: each get() reads all three providers again and asks the module again.
 */
package com.zenberel.delivery.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.model.database.Database;

public final class AppDatabaseFactory implements Factory<Database> {
  private final DatabaseWrapperFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<Country> countryProvider;

  private final Provider<Language> languageProvider;

  public AppDatabaseFactory(
      DatabaseWrapperFactory module,
      Provider<Context> contextProvider,
      Provider<Country> countryProvider,
      Provider<Language> languageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
    this.languageProvider = languageProvider;
  }

  public static AppDatabaseFactory create(
      DatabaseWrapperFactory module,
      Provider<Context> contextProvider,
      Provider<Country> countryProvider,
      Provider<Language> languageProvider) {
    return new AppDatabaseFactory(module, contextProvider, countryProvider, languageProvider);
  }

  public static Database provideDatabase(
      DatabaseWrapperFactory instance,
      Context context,
      Country country,
      Language language) {
    // A null from courierDatabase makes checkNotNullFromProvides throw NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.courierDatabase(context, country, language));
  }

  @Override
  public Database get() {
    return provideDatabase(
        module, contextProvider.get(), countryProvider.get(), languageProvider.get());
  }
}
