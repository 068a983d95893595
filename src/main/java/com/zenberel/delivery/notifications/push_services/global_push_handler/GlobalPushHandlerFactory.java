/*
 * Exposes a GlobalPushHandlerContract to Dagger by asking the stored GlobalPushHandlerModule for
 * it on every get call. provideInstance throws if the module returns null, so get never yields
 * null. Whether calls share one handler depends entirely on provideGlobalPushHandler.
 */
package com.zenberel.delivery.notifications.push_services.global_push_handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalPushHandlerFactory implements Factory<GlobalPushHandlerContract> {
  private final GlobalPushHandlerModule module;

  public GlobalPushHandlerFactory(GlobalPushHandlerModule module) {
    this.module = module;
  }

  public static GlobalPushHandlerFactory create(GlobalPushHandlerModule module) {
    return new GlobalPushHandlerFactory(module);
  }

  public static GlobalPushHandlerContract provideInstance(GlobalPushHandlerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGlobalPushHandler());
  }

  @Override
  public GlobalPushHandlerContract get() {
    return provideInstance(module);
  }
}
