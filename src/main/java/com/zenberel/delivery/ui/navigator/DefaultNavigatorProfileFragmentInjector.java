/*
 * Sets the fragment's navigatorProvider field to the given NavigatorStore, as a plain field write
 * with no checks.
 */
package com.zenberel.delivery.ui.navigator;

import navigator.NavigatorStore;

public final class DefaultNavigatorProfileFragmentInjector {
  public static void injectMembers(DefaultNavigatorProfileFragment instance,
      NavigatorStore navigatorProvider) {
    instance.navigatorProvider = navigatorProvider;
  }
}
