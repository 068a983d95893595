/*
 * Sets the app config source and the Strings resource on the bool field fragment, each by plain
 * field assignment in its own static method, with no null checks.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;

public final class ProfileSettingsBoolFieldFragmentInjector {
    public static void injectAppConfig(
        ProfileSettingsBoolFieldFragment profileSettingsBoolFieldFragment,
        AppConfigSource appConfig
    ) {
        profileSettingsBoolFieldFragment.appConfigProvider = appConfig;
    }

    public static void injectStrings(
        ProfileSettingsBoolFieldFragment profileSettingsBoolFieldFragment,
        Strings strings
    ) {
        profileSettingsBoolFieldFragment.strings = strings;
    }
}
