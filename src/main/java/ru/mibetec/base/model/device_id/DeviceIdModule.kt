package ru.mibetec.base.model.device_id

import android.content.Context

/**
 * Provides the device id source (see DeviceIdFactory).
 */
class DeviceIdModule {

    fun createDeviceIdProvider(context: Context): DeviceIdProviderContract = DeviceIdProvider(context)
}
