/*
 * Dagger factory for Session that uses no module instance: each get() resolves a Context and a
 * Country and hands them to the SessionCreator.INSTANCE singleton.
 */
package ru.mibetec.base.model.session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import ru.mibetec.base.model.country.Country;

public final class SessionFactory implements Factory<Session> {
  private final Provider<Context> contextProvider;

  private final Provider<Country> countryProvider;

  public SessionFactory(Provider<Context> contextProvider, Provider<Country> countryProvider) {
    this.contextProvider = contextProvider;
    this.countryProvider = countryProvider;
  }

  @Override
  public Session get() {
    // Both providers are resolved anew on every call, context first, so each get() calls create
    // again.
    return provideSession(contextProvider.get(), countryProvider.get());
  }

  public static SessionFactory create(Provider<Context> contextProvider,
      Provider<Country> countryProvider) {
    return new SessionFactory(contextProvider, countryProvider);
  }

  public static Session provideSession(Context context, Country country) {
    // A null session from create becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SessionCreator.INSTANCE.create(context, country));
  }
}
