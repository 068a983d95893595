/*
 * Dagger factory for RequiredUpdatePresenter: get() fetches the Strings dependency from its
 * provider and passes it to the module's createPresenter. The static helpers allow construction,
 * or direct provision with an already resolved Strings, without going through get().
 */
package com.zenberel.delivery.ui.autoupdate.required;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class RequiredUpdateFactory implements Factory<RequiredUpdatePresenter> {
  private final RequiredUpdatePresenterFactory module;

  private final Provider<Strings> stringsProvider;

  public RequiredUpdateFactory(RequiredUpdatePresenterFactory module,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public RequiredUpdatePresenter get() {
    return provideRequiredUpdate(module, stringsProvider.get());
  }

  public static RequiredUpdateFactory create(RequiredUpdatePresenterFactory module,
      Provider<Strings> stringsProvider) {
    return new RequiredUpdateFactory(module, stringsProvider);
  }

  public static RequiredUpdatePresenter provideRequiredUpdate(RequiredUpdatePresenterFactory module,
      Strings strings) {
    // A null result from createPresenter fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(strings));
  }
}
