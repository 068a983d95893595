package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.local.TagResource;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import time.Clock;

/**
 * Dagger factory for TagResource. Every get call invokes the module again, and nothing is cached
 * in this class.
 */
public final class TagResourceFactory implements Factory<TagResource> {
  private final TimeslotsProviderFactory module;

  private final Provider<ApiBuilder> dependencyProvider;

  /**
   * Despite its name, this supplies the Clock.
   */
  private final Provider<Clock> courierProvider;

  public TagResourceFactory(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<Clock> courierProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.courierProvider = courierProvider;
  }

  public static TagResourceFactory create(TimeslotsProviderFactory module,
      Provider<ApiBuilder> dependencyProvider, Provider<Clock> courierProvider) {
    return new TagResourceFactory(module, dependencyProvider, courierProvider);
  }

  public static TagResource provideTagResource(TimeslotsProviderFactory module,
      ApiBuilder apiBuilder, Clock clock) {
    // Throws if the module returns null, so null never enters the graph.
    return Preconditions.checkNotNullFromProvides(module.createTagResource(apiBuilder, clock));
  }

  @Override
  public TagResource get() {
    return provideTagResource(module, dependencyProvider.get(), courierProvider.get());
  }
}
