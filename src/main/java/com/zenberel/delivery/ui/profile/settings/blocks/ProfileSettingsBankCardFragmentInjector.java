/*
 * Fills three fields of the bank card fragment by direct assignment: the app config, the bank card
 * service and the settings provider, each through its own static method.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import com.zenberel.delivery.model.bank_card.BankCardService;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import ru.mibetec.model.appconfig.AppConfigSource;

public final class ProfileSettingsBankCardFragmentInjector {
    public static void injectAppConfig(
        ProfileSettingsBankCardFragment profileSettingsBankCardFragment,
        AppConfigSource appConfig
    ) {
        profileSettingsBankCardFragment.appConfigProvider = appConfig;
    }

    /**
     * The BankCardService is stored in the field named bankCardProvider.
     */
    public static void injectBankCardProvider(
        ProfileSettingsBankCardFragment profileSettingsBankCardFragment,
        BankCardService provider
    ) {
        profileSettingsBankCardFragment.bankCardProvider = provider;
    }

    /**
     * Each method only assigns its field; none checks for null or depends on call order.
     */
    public static void injectProvider(
        ProfileSettingsBankCardFragment profileSettingsBankCardFragment,
        ProfileSettingsProvider provider
    ) {
        profileSettingsBankCardFragment.profileSettingsProvider = provider;
    }
}
