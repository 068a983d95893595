/*
 * Supplies a ResubmitRequisitesPresenter for injection by resolving a WaitingPageProviderContract
 * and Strings from providers and passing them to the held module's createPresenter. get resolves
 * both on every call and delegates to the static provideResubmitRequisitesPresenter. create only
 * wraps the constructor.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;

import javax.inject.Provider;

public final class ResubmitRequisitesPresenterFactory2
    implements Factory<ResubmitRequisitesPresenter> {
  /**
   * Used directly, not through a provider, so the same module object serves every get call.
   */
  private final ResubmitRequisitesPresenterFactory module;

  private final Provider<WaitingPageProviderContract> requisitesProvider;

  private final Provider<Strings> stringsProvider;

  public ResubmitRequisitesPresenterFactory2(
      ResubmitRequisitesPresenterFactory module,
      Provider<WaitingPageProviderContract> requisitesProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.requisitesProvider = requisitesProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public ResubmitRequisitesPresenter get() {
    return provideResubmitRequisitesPresenter(
        module, requisitesProvider.get(), stringsProvider.get());
  }

  public static ResubmitRequisitesPresenterFactory2 create(
      ResubmitRequisitesPresenterFactory module,
      Provider<WaitingPageProviderContract> requisitesProvider,
      Provider<Strings> stringsProvider) {
    return new ResubmitRequisitesPresenterFactory2(
        module, requisitesProvider, stringsProvider);
  }

  public static ResubmitRequisitesPresenter provideResubmitRequisitesPresenter(
      ResubmitRequisitesPresenterFactory module,
      WaitingPageProviderContract requisitesProvider,
      Strings stringsProvider) {
    // A null from createPresenter makes checkNotNullFromProvides throw a NullPointerException, so
    // callers never receive null. The requisitesProvider parameter holds a resolved instance, not
    // a Provider.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(requisitesProvider, stringsProvider));
  }
}
