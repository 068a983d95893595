/*
 * Adapts DateFormatterModule.createDateFormatter to Dagger's Factory interface. The instance keeps
 * the module and five providers, and each get() pulls one value from each provider and passes them
 * to the static provideDateFormatter. The static method also serves callers that already hold the
 * dependencies, and it rejects a null result from the module.
 */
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
 * Dagger factory that builds a DateFormatter2 through DateFormatterModule.
 */
public final class DateFormatterFactory implements Factory<DateFormatter2> {
  /**
   * Module whose createDateFormatter does the real construction; it is passed through unchanged on
   * every get().
   */
  private final DateFormatterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<Language> languageProvider;

  private final Provider<TimeZoneProvider> timeZoneProvider;

  private final Provider<Clock> clockProvider;

  public DateFormatterFactory(DateFormatterModule module, Provider<Context> contextProvider,
      Provider<Strings> stringsProvider, Provider<Language> languageProvider,
      Provider<TimeZoneProvider> timeZoneProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.stringsProvider = stringsProvider;
    this.languageProvider = languageProvider;
    this.timeZoneProvider = timeZoneProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DateFormatter2 get() {
    // Providers are resolved left to right on every call, in the order the module method takes
    // them; nothing is cached here, so repeated get() calls invoke createDateFormatter again.
    return provideDateFormatter(module, contextProvider.get(), stringsProvider.get(), languageProvider.get(), timeZoneProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it checks none of its arguments.
   */
  public static DateFormatterFactory create(DateFormatterModule module,
      Provider<Context> contextProvider, Provider<Strings> stringsProvider,
      Provider<Language> languageProvider, Provider<TimeZoneProvider> timeZoneProvider,
      Provider<Clock> clockProvider) {
    return new DateFormatterFactory(module, contextProvider, stringsProvider, languageProvider, timeZoneProvider, clockProvider);
  }

  public static DateFormatter2 provideDateFormatter(DateFormatterModule module, Context context,
      Strings strings, Language language, TimeZoneProvider timeZoneProvider, Clock clock) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null formatter.
    return Preconditions.checkNotNullFromProvides(module.createDateFormatter(context, strings, language, timeZoneProvider, clock));
  }
}
