/*
 * Stores the given AppConfigSource in the instruction link fragment's appConfigProvider field by
 * direct assignment.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.model.appconfig.AppConfigSource;

public final class ProfileSettingsInstructionLinkFragmentInjector {
    public static void injectAppConfig(
        ProfileSettingsInstructionLinkFragment profileSettingsInstructionLinkFragment,
        AppConfigSource appConfig
    ) {
        profileSettingsInstructionLinkFragment.appConfigProvider = appConfig;
    }
}
