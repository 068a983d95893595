/*
 * Provides TaxiHomePrefs objects, which the held TaxiHomeViewFactory's create method builds from
 * an Android Context. get() reads the Context provider and passes the value through
 * proxyProvidePresenter, which throws instead of returning a null result.
 */
package com.zenberel.delivery.ui.taxi.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<TaxiHomePrefs> {
  private final TaxiHomeViewFactory module;

  private final Provider<Context> contextProvider;

  public HomePresenter_Factory(TaxiHomeViewFactory module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HomePresenter_Factory create(TaxiHomeViewFactory module, Provider<Context> contextProvider) {
    return new HomePresenter_Factory(module, contextProvider);
  }

  public static TaxiHomePrefs proxyProvidePresenter(TaxiHomeViewFactory module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.create(context));
  }

  @Override
  public TaxiHomePrefs get() {
    // A Context is requested on every call, and the created prefs are not cached here.
    return proxyProvidePresenter(module, contextProvider.get());
  }
}
