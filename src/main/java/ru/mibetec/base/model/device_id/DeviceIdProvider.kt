/*
 * Builds a device identifier from ANDROID_ID when it is usable, otherwise from a random UUID
 * stored in private SharedPreferences under "DEVICE_ID", then passes it through Sha256Utils.sha256
 * and fromHash. Both values are computed lazily on first access. The UUID is read or created only
 * in the fallback case, so it is never generated when ANDROID_ID is used.
 */
package ru.mibetec.base.model.device_id

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import java.util.UUID
import ru.mibetec.base.utils.Sha256Utils
import ru.mibetec.base.utils.fromHash

class DeviceIdProvider(context: Context) : DeviceIdProviderContract {

    companion object {
        private var instance: DeviceIdProvider? = null
    }

    init {
        instance = this
    }

    /**
     * Returns the saved UUID on later launches; a new one is created only when the preference is
     * absent.
     */
    private val uniqueInstallationIdLazy = lazy {
        val uniqueDeviceIdPreferences = context.getSharedPreferences("DEVICE_ID", Context.MODE_PRIVATE)
        uniqueDeviceIdPreferences.getString("DEVICE_ID", null) ?: createAndSaveId(uniqueDeviceIdPreferences)
    }
    private val uniqueInstallationId by uniqueInstallationIdLazy

    private fun createAndSaveId(preferences: SharedPreferences): String {
        val id = UUID.randomUUID().toString()
        preferences.edit().putString("DEVICE_ID", id).apply()
        return id
    }

    private val deviceIdLazy = lazy {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // Falls back to the installation id when ANDROID_ID is missing or the known shared value
        val deviceId = if (androidId == null || androidId == "9774d56d682e549c") {
            uniqueInstallationId
        } else {
            androidId
        }
        Sha256Utils.sha256(deviceId).fromHash()
    }
    override val deviceId: String by deviceIdLazy
}
