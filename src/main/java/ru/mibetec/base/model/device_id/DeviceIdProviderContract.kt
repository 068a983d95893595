package ru.mibetec.base.model.device_id

/**
 * The id of this device that the API knows it by.
 */
interface DeviceIdProviderContract {

    val deviceId: String

    val id: String
        get() = deviceId
}
