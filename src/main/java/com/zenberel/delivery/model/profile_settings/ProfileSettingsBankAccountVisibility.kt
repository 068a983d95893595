/*
 * Shows the bank account section only when a courier is loaded and its bank account text is
 * neither null, empty nor whitespace.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection

internal object ProfileSettingsBankAccountVisibility :
    (ProfileSettingsSection.VisibilityCallbackData) -> Boolean {
    override fun invoke(data: ProfileSettingsSection.VisibilityCallbackData): Boolean {
        // A missing courier or entity makes the chain null, and isNullOrBlank treats null as
        // blank, so the result is false.
        return !data.courierWithRelations?.courierEntity?.bankAccount.isNullOrBlank()
    }

}
