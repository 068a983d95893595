/*
 * Dagger factory for Translations that gathers a Context, ApiBuilder, DatabaseProvider and Clock
 * from its providers on each get() and forwards them to create on the TranslationsFactory.INSTANCE
 * singleton. All construction logic lives in that singleton; this class only resolves dependencies
 * and rejects a null result.
 */
package ru.mibetec.base.translations;

import android.content.Context;

import dagger.internal.Preconditions;

import api.ApiBuilder;
import javax.inject.Provider;
import ru.mibetec.base.model.database.DatabaseProvider;
import time.Clock;

public final class TranslationsFactory2 implements dagger.internal.Factory<Translations> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<Clock> clockProvider;

  public TranslationsFactory2(Provider<Context> contextProvider,
      Provider<ApiBuilder> apiBuilderProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.databaseProvider = databaseProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public Translations get() {
    // Four providers are resolved left to right on every call with no caching, so each get() calls
    // create again.
    return provideTranslations(contextProvider.get(), apiBuilderProvider.get(), databaseProvider.get(), clockProvider.get());
  }

  public static TranslationsFactory2 create(Provider<Context> contextProvider,
      Provider<ApiBuilder> apiBuilderProvider, Provider<DatabaseProvider> databaseProvider,
      Provider<Clock> clockProvider) {
    return new TranslationsFactory2(contextProvider, apiBuilderProvider, databaseProvider, clockProvider);
  }

  public static Translations provideTranslations(Context context, ApiBuilder apiBuilder,
      DatabaseProvider databaseProvider, Clock clock) {
    // A null from create ends in a NullPointerException thrown by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(TranslationsFactory.INSTANCE.create(context, apiBuilder, databaseProvider, clock));
  }
}
