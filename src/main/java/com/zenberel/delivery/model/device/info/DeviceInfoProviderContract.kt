package com.zenberel.delivery.model.device.info

import contract.ContractRepository
import ru.mibetec.base.utils.Identifiable

/**
 * What the app asks of the device: whether it has NFC and whether an app (named by its package id) is installed.
 * The provider keeps the device info synchronised with the server until it is destroyed.
 */
interface DeviceInfoProviderContract : ContractRepository {
    fun onDestroy()

    /** The application releases its lifecycle observers on destroy. */
    override fun release() = onDestroy()

    fun hasNfc(): Boolean

    fun isFeatureAllowed(installable: Identifiable): Boolean
}
