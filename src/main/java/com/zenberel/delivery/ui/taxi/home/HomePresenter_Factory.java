package com.zenberel.delivery.ui.taxi.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import wj.a_2;

/**
 * Dagger factory whose product is the TaxiHomePrefs that module.create builds from a context.
 */
public final class HomePresenter_Factory implements Factory<TaxiHomePrefs> {
  private final TaxiHomeViewFactory module;

  private final a_2<Context> contextProvider;

  public HomePresenter_Factory(TaxiHomeViewFactory module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static HomePresenter_Factory create(TaxiHomeViewFactory module, a_2<Context> contextProvider) {
    return new HomePresenter_Factory(module, contextProvider);
  }

  public static TaxiHomePrefs proxyProvidePresenter(TaxiHomeViewFactory module, Context context) {
    return Preconditions.e(module.create(context));
  }

  @Override
  public TaxiHomePrefs get() {
    // Each call invokes get on the context holder again and calls module.create anew. Nothing is
    // cached here.
    return proxyProvidePresenter(module, contextProvider.get());
  }
}
