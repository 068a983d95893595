/*
 * Supplies the ScreenFactory from the waiting_page.banned package through
 * NavigationFactoryModule.createBannedFactory, calling the module again on each get() with no
 * caching.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.waiting_page.banned.ScreenFactory;

public final class BannedPageFactory implements dagger.internal.Factory<ScreenFactory> {
  private final NavigationFactoryModule component;

  public BannedPageFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static ScreenFactory provideBannedPage(NavigationFactoryModule instance) {
    // A null result throws a NullPointerException here rather than being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createBannedFactory());
  }

  public static BannedPageFactory create(NavigationFactoryModule component) {
    return new BannedPageFactory(component);
  }

  @Override
  public ScreenFactory get() {
    return provideBannedPage(component);
  }
}
