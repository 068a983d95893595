/*
 * Stores the given ProfileSettingsProvider in the full name fragment's profileSettingsProvider
 * field by direct assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public final class ProfileSettingsFullNameFieldFragmentInjector {
    public static void injectProvider(
        ProfileSettingsFullNameFieldFragment profileSettingsFullNameFieldFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsFullNameFieldFragment.profileSettingsProvider = provider;
    }
}
