/*
 * Shows the self-employed section only when a courier is loaded, has a self-employed status, and
 * that status reports itself as available.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection

internal object ProfileSettingsSelfEmployedVisibility :
    (ProfileSettingsSection.VisibilityCallbackData) -> Boolean {
    override fun invoke(data: ProfileSettingsSection.VisibilityCallbackData): Boolean {
        val status = data.courierWithRelations?.russianSelfEmployedStatus
        // A null courier already gives a null status through the safe call, so either check alone
        // hides the section.
        if (data.courierWithRelations == null || status == null) return false
        return status.isSelfEmployedStatusAvailable()
    }
}
