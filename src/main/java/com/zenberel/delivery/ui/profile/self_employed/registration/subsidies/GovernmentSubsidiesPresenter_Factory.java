/*
 * Builds a GovernmentSubsidiesPresenter for Dagger by taking a fragment, a SubsidiesRepository and
 * Strings from their providers and passing them to the module's createPresenter. The constructor
 * or create only stores the module and the providers, and nothing is built until get is called.
 * Each get call asks every provider again, so whether the same instances come back depends on how
 * those providers are bound. A null return from createPresenter is turned into an exception by
 * checkNotNullFromProvides, so null never reaches the caller.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import subsidies.SubsidiesRepository;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class GovernmentSubsidiesPresenter_Factory implements Factory<GovernmentSubsidiesPresenter> {
  /**
   * Holds createPresenter, which does the real construction; this factory only gathers its
   * arguments.
   */
  private final GovernmentSubsidiesPresenterFactory module;
  private final Provider<GovernmentSubsidiesFragment> fragmentProvider;
  /**
   * Supplies the SubsidiesRepository passed to createPresenter.
   */
  private final Provider<SubsidiesRepository> subsidiesRepositoryProvider;
  private final Provider<Strings> stringsProvider;

  public GovernmentSubsidiesPresenter_Factory(
      GovernmentSubsidiesPresenterFactory module,
      Provider<GovernmentSubsidiesFragment> fragmentProvider,
      Provider<SubsidiesRepository> subsidiesRepositoryProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.subsidiesRepositoryProvider = subsidiesRepositoryProvider;
    this.stringsProvider = stringsProvider;
  }

  public static GovernmentSubsidiesPresenter_Factory create(
      GovernmentSubsidiesPresenterFactory module,
      Provider<GovernmentSubsidiesFragment> fragmentProvider,
      Provider<SubsidiesRepository> subsidiesRepositoryProvider,
      Provider<Strings> stringsProvider) {
    return new GovernmentSubsidiesPresenter_Factory(module, fragmentProvider, subsidiesRepositoryProvider, stringsProvider);
  }

  /**
   * Static so that Dagger can call it directly with values it already has, without going through
   * the providers. The result is whatever createPresenter returns, after the null check.
   */
  public static GovernmentSubsidiesPresenter provideGovernmentSubsidiesPresenter(
      GovernmentSubsidiesPresenterFactory module,
      GovernmentSubsidiesFragment fragment,
      SubsidiesRepository repository,
      Strings strings) {
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(fragment, repository, strings));
  }

  @Override
  public GovernmentSubsidiesPresenter get() {
    // The provider values are passed in createPresenter's parameter order: fragment, repository,
    // strings.
    return provideGovernmentSubsidiesPresenter(module, fragmentProvider.get(), subsidiesRepositoryProvider.get(), stringsProvider.get());
  }
}
