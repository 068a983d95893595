/*
 * Dagger factory that builds Strings from a Context, the current Language and loaded Translations
 * by calling AndroidStringsFactory.INSTANCE.create; no module instance is involved. Each get()
 * resolves all three providers again and rebuilds the result.
 */
package ru.mibetec.base.resource.strings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.translations.Translations;

public final class StringsFactory implements Factory<Strings> {
  private final Provider<Context> contextProvider;

  private final Provider<Language> languageProvider;

  private final Provider<Translations> translationsProvider;

  public StringsFactory(Provider<Context> contextProvider, Provider<Language> languageProvider,
      Provider<Translations> translationsProvider) {
    this.contextProvider = contextProvider;
    this.languageProvider = languageProvider;
    this.translationsProvider = translationsProvider;
  }

  @Override
  public Strings get() {
    // Resolution order is context, language, translations, matching the parameter order of create;
    // no value is cached between calls.
    return provideStrings(contextProvider.get(), languageProvider.get(), translationsProvider.get());
  }

  public static StringsFactory create(Provider<Context> contextProvider,
      Provider<Language> languageProvider, Provider<Translations> translationsProvider) {
    return new StringsFactory(contextProvider, languageProvider, translationsProvider);
  }

  public static Strings provideStrings(Context context, Language language,
      Translations translations) {
    // checkNotNullFromProvides throws a NullPointerException if the singleton returns null, so
    // Strings is never null.
    return Preconditions.checkNotNullFromProvides(AndroidStringsFactory.INSTANCE.create(context, language, translations));
  }
}
