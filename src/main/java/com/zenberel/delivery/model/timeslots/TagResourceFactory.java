/*
 * Supplies a `TagResource` to Dagger by passing an `ApiBuilder` and a `Clock` to
 * `TimeslotsProviderFactory.createTagResource`.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.local.TagResource;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import time.Clock;

public final class TagResourceFactory implements Factory<TagResource> {
  private final TimeslotsProviderFactory module;

  private final Provider<ApiBuilder> dependencyProvider;

  private final Provider<Clock> clockProvider;

  public TagResourceFactory(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<Clock> clockProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.clockProvider = clockProvider;
  }

  public static TagResourceFactory create(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<Clock> clockProvider) {
    return new TagResourceFactory(module, dependencyProvider, clockProvider);
  }

  public static TagResource provideTagResource(TimeslotsProviderFactory module,
      ApiBuilder apiBuilder, Clock clock) {
    // `checkNotNullFromProvides` throws if the module method returns null, so callers never
    // receive a null `TagResource`.
    return Preconditions.checkNotNullFromProvides(module.createTagResource(apiBuilder, clock));
  }

  @Override
  public TagResource get() {
    // Every call resolves both providers and calls the module again. Nothing is cached in this
    // class.
    return provideTagResource(module, dependencyProvider.get(), clockProvider.get());
  }
}
