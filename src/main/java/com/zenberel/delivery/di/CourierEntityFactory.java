/*
 * Supplies a CourierAdapters.Entity by reading a CourierEntityDependency from its provider and
 * handing it to provideCourierEntityAdapter on the shared ApplicationModule instance.
 */
package com.zenberel.delivery.di;

import requisites.CourierEntityDependency;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.model.courier.remote.CourierAdapters;

public final class CourierEntityFactory implements Factory<CourierAdapters.Entity> {
  private final Provider<CourierEntityDependency> dependencyProvider;

  public CourierEntityFactory(Provider<CourierEntityDependency> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static CourierEntityFactory create(Provider<CourierEntityDependency> dependencyProvider) {
    return new CourierEntityFactory(dependencyProvider);
  }

  public static CourierAdapters.Entity provideCourierEntity(CourierEntityDependency dependency) {
    // checkNotNullFromProvides throws a NullPointerException when the adapter is null, so callers
    // of get can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCourierEntityAdapter(dependency));
  }

  @Override
  public CourierAdapters.Entity get() {
    // The dependency is resolved on each call and never cached here.
    return provideCourierEntity(dependencyProvider.get());
  }
}
