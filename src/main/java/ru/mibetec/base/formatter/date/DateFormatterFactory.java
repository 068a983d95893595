package ru.mibetec.base.formatter.date;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.resource.strings.Strings;
import time.Clock;
import timezone.TimeZoneProvider;

/**
 * Dagger factory that builds a DateFormatter2 through DateFormatterModule. The field names do not
 * match their types: firstFormatProvider supplies the TimeZoneProvider and secondFormatProvider
 * supplies the Clock.
 */
public final class DateFormatterFactory implements Factory<DateFormatter2> {
  private final DateFormatterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<Language> languageProvider;

  private final Provider<TimeZoneProvider> firstFormatProvider;

  private final Provider<Clock> secondFormatProvider;

  public DateFormatterFactory(DateFormatterModule module, Provider<Context> contextProvider,
      Provider<Strings> stringsProvider, Provider<Language> languageProvider,
      Provider<TimeZoneProvider> firstFormatProvider, Provider<Clock> secondFormatProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stringsProvider = stringsProvider;
    this.languageProvider = languageProvider;
    this.firstFormatProvider = firstFormatProvider;
    this.secondFormatProvider = secondFormatProvider;
  }

  @Override
  public DateFormatter2 get() {
    // Every call resolves all five providers again and builds a new formatter, so any caching has
    // to come from the component's scoping.
    return provideDateFormatter(module, contextProvider.get(), stringsProvider.get(), languageProvider.get(), firstFormatProvider.get(), secondFormatProvider.get());
  }

  public static DateFormatterFactory create(DateFormatterModule module,
      Provider<Context> contextProvider, Provider<Strings> stringsProvider,
      Provider<Language> languageProvider, Provider<TimeZoneProvider> firstFormatProvider,
      Provider<Clock> secondFormatProvider) {
    return new DateFormatterFactory(module, contextProvider, stringsProvider, languageProvider, firstFormatProvider, secondFormatProvider);
  }

  public static DateFormatter2 provideDateFormatter(DateFormatterModule module, Context context,
      Strings strings, Language language, TimeZoneProvider firstFormat, Clock secondFormat) {
    // A null result from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.createDateFormatter(context, strings, language, firstFormat, secondFormat));
  }
}
