/*
 * Stores the given ProfileSettingsProvider in the date field fragment's profileSettingsProvider
 * field by direct assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

public final class ProfileSettingsDateFieldFragmentInjector {
    public static void injectProvider(
        ProfileSettingsDateFieldFragment profileSettingsDateFieldFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsDateFieldFragment.profileSettingsProvider = provider;
    }
}
