/*
 * Sets the fragment's navigatorProvider field to the given NavigatorStore, as a plain field write
 * with no checks.
 */
package com.zenberel.delivery.ui.navigator;

import navigator.NavigatorStore;

public final class DefaultNavigatorProposalFragmentInjector {
  public static void injectMembers(DefaultNavigatorProposalFragment instance,
      NavigatorStore navigatorProvider) {
    instance.navigatorProvider = navigatorProvider;
  }
}
