/*
 * Stores the given ProfileSettingsProvider in this fragment's profileSettingsProvider field by
 * direct assignment, with no null check.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public final class ProfileSettingsSberbankCodRussiaFragmentInjector {
    public static void injectProvider(
        ProfileSettingsSberbankCodRussiaFragment profileSettingsSberbankCodRussiaFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsSberbankCodRussiaFragment.profileSettingsProvider = provider;
    }
}
