/*
 * Supplies a ContractRepository to the injection graph. get resolves a CaptchaContract from its
 * provider, passes it to the module's asLifecycle, and returns that result.
 */
package ru.mibetec.model.captcha;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import contract.ContractRepository;
import javax.inject.Provider;

public final class CaptchaRepositoryFactory implements Factory<ContractRepository> {
  private final CaptchaProviderFactory module;

  private final Provider<CaptchaContract> captchaApiProvider;

  public CaptchaRepositoryFactory(CaptchaProviderFactory module,
      Provider<CaptchaContract> captchaApiProvider) {
    this.module = module;
    this.captchaApiProvider = captchaApiProvider;
  }

  public static CaptchaRepositoryFactory create(CaptchaProviderFactory module,
      Provider<CaptchaContract> captchaApiProvider) {
    return new CaptchaRepositoryFactory(module, captchaApiProvider);
  }

  /**
   * The module's asLifecycle turns the captcha API into the repository. Its result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ContractRepository provideCaptchaRepository(CaptchaProviderFactory module,
      CaptchaContract captchaApi) {
    return Preconditions.checkNotNullFromProvides(module.asLifecycle(captchaApi));
  }

  @Override
  public ContractRepository get() {
    // The captcha API is fetched from its provider on every call rather than held in a field, so
    // each repository gets whatever instance that provider returns at that moment.
    return provideCaptchaRepository(module, captchaApiProvider.get());
  }
}
