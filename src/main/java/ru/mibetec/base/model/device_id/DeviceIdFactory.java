/*
 * Dagger factory that builds a DeviceIdProviderContract by passing the Application from its
 * provider to DeviceIdModule.createDeviceIdProvider.
 */
package ru.mibetec.base.model.device_id;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceIdFactory implements Factory<DeviceIdProviderContract> {
  private final DeviceIdModule module;

  private final Provider<Application> applicationProvider;

  public DeviceIdFactory(DeviceIdModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceIdProviderContract get() {
    // The Application is fetched and the module called again on each get(); nothing is cached in
    // this class.
    return provideDeviceId(module, applicationProvider.get());
  }

  public static DeviceIdFactory create(DeviceIdModule module,
      Provider<Application> applicationProvider) {
    return new DeviceIdFactory(module, applicationProvider);
  }

  public static DeviceIdProviderContract provideDeviceId(DeviceIdModule module, Application application) {
    // A null from the module ends in a NullPointerException instead of a null provider.
    return Preconditions.checkNotNullFromProvides(module.createDeviceIdProvider(application));
  }
}
