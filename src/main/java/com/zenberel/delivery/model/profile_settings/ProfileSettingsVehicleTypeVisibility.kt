/*
 * Shows vehicle type selection only when a courier is loaded and client config enables it; the
 * courier's own fields are not read.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection

internal object ProfileSettingsVehicleTypeVisibility :
    (ProfileSettingsSection.VisibilityCallbackData) -> Boolean {
    override fun invoke(data: ProfileSettingsSection.VisibilityCallbackData): Boolean {
        return data.courierWithRelations?.let { data.clientConfig.isVehicleTypeSelectionEnabled() } ?: false
    }
}
