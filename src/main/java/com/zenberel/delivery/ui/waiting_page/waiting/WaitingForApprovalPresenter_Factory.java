/*
 * Creates WaitingForApprovalPresenter instances for Dagger from an app config source, string
 * resources and a waiting-page provider, passing them to the module's createPresenter. The
 * Provider handles are stored at construction and resolved only when get runs.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;

import javax.inject.Provider;

public final class WaitingForApprovalPresenter_Factory implements Factory<WaitingForApprovalPresenter> {
  private final WaitingForApprovalPresenterFactory module;

  private final Provider<AppConfigSource> appConfig;

  private final Provider<Strings> stringResources;

  private final Provider<WaitingPageProviderContract> waitingPageProvider;

  public WaitingForApprovalPresenter_Factory(WaitingForApprovalPresenterFactory module,
      Provider<AppConfigSource> appConfigProvider,
      Provider<Strings> stringResourcesProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider) {
    this.module = module;
    // Constructor parameters named with a Provider suffix are stored in fields without it; both
    // names refer to the same Provider handle, not to a resolved value.
    this.appConfig = appConfigProvider;
    this.stringResources = stringResourcesProvider;
    this.waitingPageProvider = waitingPageProvider;
  }

  @Override
  public WaitingForApprovalPresenter get() {
    // Resolves all three dependencies on every call and asks the module for a presenter each time,
    // keeping nothing between calls.
    return provideInstance(module, appConfig.get(), stringResources.get(), waitingPageProvider.get());
  }

  public static WaitingForApprovalPresenter_Factory create(WaitingForApprovalPresenterFactory module,
      Provider<AppConfigSource> appConfigProvider,
      Provider<Strings> stringResourcesProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider) {
    return new WaitingForApprovalPresenter_Factory(module, appConfigProvider, stringResourcesProvider, waitingPageProvider);
  }

  public static WaitingForApprovalPresenter provideInstance(WaitingForApprovalPresenterFactory module,
      AppConfigSource appConfig, Strings stringResources,
      WaitingPageProviderContract waitingPageProvider) {
    // Throws NullPointerException if the module returns null; otherwise the presenter is returned
    // as the module created it.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(appConfig, stringResources, waitingPageProvider));
  }
}
