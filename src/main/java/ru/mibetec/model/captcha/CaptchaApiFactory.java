/*
 * Supplies a CaptchaContract to the injection graph by asking the module to build one from an
 * ApiBuilder and a global error handler. The constructor and create only store the module and the
 * two providers. Each get call resolves both providers and delegates to the static
 * provideCaptchaApi, so the module is asked again on every call.
 */
package ru.mibetec.model.captcha;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiBuilder;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import javax.inject.Provider;

public final class CaptchaApiFactory implements Factory<CaptchaContract> {
  private final CaptchaProviderFactory module;

  private final Provider<ApiBuilder> retrofit;

  private final Provider<GlobalErrorHandlerContract> globalErrorHandler;

  public CaptchaApiFactory(
      CaptchaProviderFactory module,
      Provider<ApiBuilder> retrofit,
      Provider<GlobalErrorHandlerContract> globalErrorHandler) {
    this.module = module;
    this.retrofit = retrofit;
    this.globalErrorHandler = globalErrorHandler;
  }

  /**
   * Static entry for callers that already hold resolved dependencies. The module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CaptchaContract provideCaptchaApi(CaptchaProviderFactory module, ApiBuilder retrofit,
      GlobalErrorHandlerContract globalErrorHandler) {
    return Preconditions.checkNotNullFromProvides(module.createCaptchaProvider(retrofit, globalErrorHandler));
  }

  public static CaptchaApiFactory create(CaptchaProviderFactory module,
      Provider<ApiBuilder> retrofit,
      Provider<GlobalErrorHandlerContract> globalErrorHandler) {
    return new CaptchaApiFactory(module, retrofit, globalErrorHandler);
  }

  @Override
  public CaptchaContract get() {
    // Both providers are resolved here, at call time, not at construction, so a provider that
    // fails only throws once get is called.
    return provideCaptchaApi(module, retrofit.get(), globalErrorHandler.get());
  }
}
