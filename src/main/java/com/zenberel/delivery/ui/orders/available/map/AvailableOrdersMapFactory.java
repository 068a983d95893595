/*
 * Bridges Dagger to the module's createPrefs: the constructor or create stores the module and a
 * Context provider, get resolves the Context and delegates to provideAvailableOrdersMap, and that
 * static method can also be called on its own with a Context already in hand.
 */
package com.zenberel.delivery.ui.orders.available.map;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() call runs createPrefs again, with a Context fetched from contextProvider at that
 * moment. The result passes through Preconditions.checkNotNullFromProvides before it is returned.
 */
public final class AvailableOrdersMapFactory implements Factory<AvailableOrdersMapPrefs> {
  private final AvailableOrdersMapPrefsFactory module;

  private final Provider<Context> contextProvider;

  public AvailableOrdersMapFactory(AvailableOrdersMapPrefsFactory module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvailableOrdersMapPrefs get() {
    return provideAvailableOrdersMap(module, contextProvider.get());
  }

  public static AvailableOrdersMapFactory create(AvailableOrdersMapPrefsFactory module,
      Provider<Context> contextProvider) {
    return new AvailableOrdersMapFactory(module, contextProvider);
  }

  public static AvailableOrdersMapPrefs provideAvailableOrdersMap(
      AvailableOrdersMapPrefsFactory instance, Context context) {
    // If createPrefs returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing the null on to whatever asked for the prefs.
    return Preconditions.checkNotNullFromProvides(instance.createPrefs(context));
  }
}
