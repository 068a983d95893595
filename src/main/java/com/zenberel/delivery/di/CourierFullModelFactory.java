/*
 * Turns a CourierEntityDependency into a CourierAdapters.FullModel through
 * ApplicationModule.INSTANCE.provideCourierWithRelationsAdapter. The dependency is read from its
 * provider on every get(), and a null adapter from the module throws NullPointerException instead
 * of reaching the graph.
 */
package com.zenberel.delivery.di;

import ru.mibetec.model.courier.remote.CourierAdapters;

import requisites.CourierEntityDependency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourierFullModelFactory implements Factory<CourierAdapters.FullModel> {
  private final Provider<CourierEntityDependency> sourceProvider;

  public CourierFullModelFactory(Provider<CourierEntityDependency> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static CourierFullModelFactory create(Provider<CourierEntityDependency> sourceProvider) {
    return new CourierFullModelFactory(sourceProvider);
  }

  /**
   * Can be called with a source that is already resolved, without a factory instance or a
   * provider.
   */
  public static CourierAdapters.FullModel provideFullModel(CourierEntityDependency source) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.provideCourierWithRelationsAdapter(source));
  }

  @Override
  public CourierAdapters.FullModel get() {
    return provideFullModel(sourceProvider.get());
  }
}
