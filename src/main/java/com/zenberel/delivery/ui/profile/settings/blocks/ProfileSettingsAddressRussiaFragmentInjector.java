/*
 * Sets the address fragment's profileSettingsProvider field directly from the given
 * ProfileSettingsProvider and stores whatever is passed, null included.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public final class ProfileSettingsAddressRussiaFragmentInjector {
    public static void injectProvider(
        ProfileSettingsAddressRussiaFragment profileSettingsAddressRussiaFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsAddressRussiaFragment.profileSettingsProvider = provider;
    }
}
