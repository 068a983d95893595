/*
 * Supplies the tag-info presenter to Dagger. The constructor keeps a module plus five providers.
 * get() resolves each provider and passes the values to providePresenter, which calls the module's
 * createPresenter and fails on a null result. create is a static twin of the constructor.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import navigation.Router;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class TimeslotsTagInfoPresenterFactory implements Factory<TimeslotsTagInfoPresenter> {
  /**
   * Performs the construction through createPresenter on every get(); no presenter is cached here.
   */
  private final TimeslotsTagInfoPresenterProvider module;

  private final Provider<TimeslotsTagInfoFragment> fragmentProvider;

  private final Provider<TimeslotsProviderContract> interactorProvider;

  private final Provider<Strings> stringsProvider;

  private final Provider<Router> routerProvider;

  /**
   * A provider of the list provider. Its value is passed last to createPresenter, after the
   * router.
   */
  private final Provider<TimeSlotListProvider> listProviderProvider;

  /**
   * Stores the references only; no provider runs until get(), so dependencies are resolved per
   * call.
   */
  public TimeslotsTagInfoPresenterFactory(TimeslotsTagInfoPresenterProvider module,
      Provider<TimeslotsTagInfoFragment> fragmentProvider,
      Provider<TimeslotsProviderContract> interactorProvider,
      Provider<Strings> stringsProvider, Provider<Router> routerProvider,
      Provider<TimeSlotListProvider> listProviderProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.interactorProvider = interactorProvider;
    this.stringsProvider = stringsProvider;
    this.routerProvider = routerProvider;
    this.listProviderProvider = listProviderProvider;
  }

  public static TimeslotsTagInfoPresenterFactory create(TimeslotsTagInfoPresenterProvider module,
      Provider<TimeslotsTagInfoFragment> fragmentProvider,
      Provider<TimeslotsProviderContract> interactorProvider,
      Provider<Strings> stringsProvider, Provider<Router> routerProvider,
      Provider<TimeSlotListProvider> listProviderProvider) {
    return new TimeslotsTagInfoPresenterFactory(module, fragmentProvider, interactorProvider, stringsProvider, routerProvider, listProviderProvider);
  }

  /**
   * Builds the presenter for callers that already hold the dependencies. The module's result goes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TimeslotsTagInfoPresenter providePresenter(TimeslotsTagInfoPresenterProvider module,
      TimeslotsTagInfoFragment fragment, TimeslotsProviderContract interactor, Strings strings,
      Router router, TimeSlotListProvider provider) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, interactor, strings, router, provider));
  }

  @Override
  public TimeslotsTagInfoPresenter get() {
    // Providers are queried in argument order (fragment, interactor, strings, router, list
    // provider). An exception from any of them ends the call before the module builds anything.
    return providePresenter(module, fragmentProvider.get(), interactorProvider.get(), stringsProvider.get(), routerProvider.get(), listProviderProvider.get());
  }
}
