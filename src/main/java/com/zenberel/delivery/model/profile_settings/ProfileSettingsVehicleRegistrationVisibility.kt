/*
 * Decides whether the vehicle registration certificate section is shown by combining client config
 * flags, the presence of a courier, and a server config offer URL.
 */
package com.zenberel.delivery.model.profile_settings

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection

internal object ProfileSettingsVehicleRegistrationVisibility :
    (ProfileSettingsSection.VisibilityCallbackData) -> Boolean {
    override fun invoke(data: ProfileSettingsSection.VisibilityCallbackData): Boolean {
        val courier = data.courierWithRelations
        val appConfig = data.serverConfig

        // The let only checks that a courier is loaded, and the value comes from client config.
        // Without a courier, this is false.
        val showTransportCertificate = courier?.let { data.clientConfig.isVehicleCertificateRequired } ?: false

        // True when a courier is loaded and client config enables certificates, or when server
        // config has a backpack public offer URL, whether or not a courier is loaded.
        val couriersCurrencyAllowsCertificates =
            (courier?.let { data.clientConfig.isVehicleCertificateEnabled } ?: false) ||
                    (appConfig.backpackPublicOfferUrl != null)

        // Example: no courier but an offer URL is set gives false && true, so the section is
        // hidden.
        return showTransportCertificate && couriersCurrencyAllowsCertificates
    }
}
