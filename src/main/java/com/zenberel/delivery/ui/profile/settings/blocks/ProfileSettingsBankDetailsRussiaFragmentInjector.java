/*
 * Sets the settings provider and the Strings resource on the bank details fragment by direct field
 * assignment, with one static method for each; the two methods are independent of each other.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.base.resource.strings.Strings;

public final class ProfileSettingsBankDetailsRussiaFragmentInjector {
    public static void injectProvider(
        ProfileSettingsBankDetailsRussiaFragment profileSettingsBankDetailsRussiaFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsBankDetailsRussiaFragment.profileSettingsProvider = provider;
    }

    public static void injectStrings(
        ProfileSettingsBankDetailsRussiaFragment profileSettingsBankDetailsRussiaFragment,
        Strings strings
    ) {
        profileSettingsBankDetailsRussiaFragment.strings = strings;
    }
}
