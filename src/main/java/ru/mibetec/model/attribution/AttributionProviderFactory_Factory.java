/*
 * Supplies an AttributionTracker by handing the module's createAttributionProvider method an
 * ApiBuilder and a Clock. Both are taken from their providers at the moment get is called. The
 * static create and provideAttribution methods let callers build the factory, or skip it and call
 * the module directly.
 */
package ru.mibetec.model.attribution;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;
import api.ApiBuilder;
import javax.inject.Provider;

public final class AttributionProviderFactory_Factory implements Factory<AttributionTracker> {
  private final AttributionProviderFactory module;

  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<Clock> clockProvider;

  public AttributionProviderFactory_Factory(AttributionProviderFactory module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.apiBuilderProvider = apiBuilderProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public AttributionTracker get() {
    // Nothing is cached here, so each call reads both providers again and calls the module again.
    return provideAttribution(module, apiBuilderProvider.get(), clockProvider.get());
  }

  public static AttributionProviderFactory_Factory create(AttributionProviderFactory module,
      Provider<ApiBuilder> apiBuilderProvider, Provider<Clock> clockProvider) {
    return new AttributionProviderFactory_Factory(module, apiBuilderProvider, clockProvider);
  }

  public static AttributionTracker provideAttribution(AttributionProviderFactory instance,
      ApiBuilder apiBuilder, Clock clock) {
    // checkNotNullFromProvides throws if the module returns null, so get never hands a null
    // tracker to its caller.
    return Preconditions.checkNotNullFromProvides(instance.createAttributionProvider(apiBuilder, clock));
  }
}
