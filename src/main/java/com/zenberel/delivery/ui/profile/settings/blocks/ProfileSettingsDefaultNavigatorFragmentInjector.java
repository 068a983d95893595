/*
 * Stores the given NavigatorStore in the fragment's navigatorProviderContract field by direct
 * assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import navigator.NavigatorStore;

public final class ProfileSettingsDefaultNavigatorFragmentInjector {
    public static void injectNavigator(
        ProfileSettingsDefaultNavigatorFragment profileSettingsDefaultNavigatorFragment,
        NavigatorStore provider
    ) {
        profileSettingsDefaultNavigatorFragment.navigatorProviderContract = provider;
    }
}
