/*
 * Dagger factory that asks GlobalErrorHandlerModule for a GlobalErrorHandlerContract on each
 * get(); it needs no other dependencies.
 */
package ru.mibetec.base.model.network.global_error_handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalErrorHandlerFactory implements Factory<GlobalErrorHandlerContract> {
  private final GlobalErrorHandlerModule module;

  public GlobalErrorHandlerFactory(GlobalErrorHandlerModule module) {
    this.module = module;
  }

  @Override
  public GlobalErrorHandlerContract get() {
    return provideGlobalErrorHandler(module);
  }

  public static GlobalErrorHandlerFactory create(GlobalErrorHandlerModule module) {
    return new GlobalErrorHandlerFactory(module);
  }

  public static GlobalErrorHandlerContract provideGlobalErrorHandler(GlobalErrorHandlerModule module) {
    // checkNotNullFromProvides throws a NullPointerException if createGlobalErrorHandler returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.createGlobalErrorHandler());
  }
}
