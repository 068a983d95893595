/*
 * Assembles a GsonConfigurator from two courier adapters, CourierAdapters.Entity and
 * CourierAdapters.FullModel, and each adapter is drawn from its own provider. The get() method
 * resolves both providers and passes the adapters to the static method, which calls
 * ApplicationModule.INSTANCE.provideGsonConfigurator. Nothing is cached, so every request resolves
 * both adapters again.
 */
package com.zenberel.delivery.di;

import ru.mibetec.model.courier.remote.CourierAdapters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.GsonConfigurator;

import javax.inject.Provider;

public final class CourierDataFactory implements Factory<GsonConfigurator> {
  private final Provider<CourierAdapters.Entity> entityProvider;
  private final Provider<CourierAdapters.FullModel> fullModelProvider;

  public CourierDataFactory(Provider<CourierAdapters.Entity> entityProvider,
      Provider<CourierAdapters.FullModel> fullModelProvider) {
    this.entityProvider = entityProvider;
    this.fullModelProvider = fullModelProvider;
  }

  public static CourierDataFactory create(Provider<CourierAdapters.Entity> entityProvider,
      Provider<CourierAdapters.FullModel> fullModelProvider) {
    return new CourierDataFactory(entityProvider, fullModelProvider);
  }

  /**
   * Both adapters go to provideGsonConfigurator, and its GsonConfigurator result is returned. A null
   * result throws NullPointerException.
   */
  public static GsonConfigurator provideCourierData(CourierAdapters.Entity entity,
      CourierAdapters.FullModel fullModel) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.provideGsonConfigurator(entity, fullModel));
  }

  @Override
  public GsonConfigurator get() {
    // Java evaluates arguments left to right, so the entity provider is asked first, and if it
    // throws, the full-model provider is never called.
    return provideCourierData(entityProvider.get(), fullModelProvider.get());
  }
}
