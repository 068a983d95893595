/*
 * Stores the given ProfileSettingsProvider in the passport fragment's settingsProvider field,
 * whose name differs from the provider fields of the other fragments.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public final class ProfileSettingsPassportRussiaFragmentInjector {
    public static void injectProvider(
        ProfileSettingsPassportRussiaFragment profileSettingsPassportRussiaFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsPassportRussiaFragment.settingsProvider = provider;
    }
}
