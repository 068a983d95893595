/*
 * Builds device-related objects from collaborators the caller supplies and exposes them under the
 * ContractRepository type. createDeviceInfoProvider adds two API clients made by the given
 * ApiBuilder and a private SharedPreferences file, then passes all of them to DeviceInfoProvider.
 * createDeviceState passes its arguments straight to DeviceState. The module keeps no state, so
 * each create call returns a new object, and the bind methods only return the instance they
 * receive, typed as ContractRepository.
 */
package devicemodule

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.telephony.TelephonyManager
import app.background.BackgroundStatusSource
import time.Clock
import api.ApiBuilder
import contract.ContractRepository
import com.zenberel.delivery.model.device.info.DeviceInfoProvider
import com.zenberel.delivery.model.device.info.DeviceInfoProviderContract
import com.zenberel.delivery.model.device.state.DeviceState
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.token.PushTokenStore
import deviceinfo.DeviceInfoApi
import permissions.SetApplicationPermissionsApi
import devicestate.DeviceStateLogProvider

class DeviceInfoModule {

    fun createDeviceInfoProvider(
        context: Context,
        backgroundStatusProvider: BackgroundStatusSource,
        pushTokenProvider: PushTokenStore,
        deviceIdProvider: DeviceIdProviderContract,
        builder: ApiBuilder,
        appConfigProvider: AppConfigSource,
        clock: Clock,
        provider: CourierProvider
    ): DeviceInfoProviderContract {
        // Each client is created from its interface class together with a name string, and both
        // come from the builder the caller passes in.
        val deviceInfoApi = builder.create(DeviceInfoApi::class, "DeviceInfoApi")
        val setApplicationPermissionsApi = builder.create(SetApplicationPermissionsApi::class, "SetApplicationPermissionsApi")

        // Opened in MODE_PRIVATE under a fixed file name, so every provider this module creates
        // reads and writes the same preferences file.
        val sharedPreferences = context.getSharedPreferences("DeviceInfoProvider", Context.MODE_PRIVATE)

        // The arguments are positional, so their order must match DeviceInfoProvider's
        // constructor.
        return DeviceInfoProvider(
            context,
            backgroundStatusProvider,
            pushTokenProvider,
            deviceInfoApi,
            setApplicationPermissionsApi,
            deviceIdProvider,
            appConfigProvider,
            clock,
            provider,
            sharedPreferences
        )
    }

    fun bindDeviceInfo(contract: DeviceInfoProviderContract): ContractRepository {
        return contract
    }

    fun createDeviceState(
        appConfigProviderContract: AppConfigSource,
        clock: Clock,
        context: Context,
        handler: Handler,
        telephony: TelephonyManager,
        wifi: WifiManager
    ): DeviceStateLogProvider {
        return DeviceState(
            appConfigProviderContract,
            clock,
            context,
            handler,
            telephony,
            wifi
        )
    }

    fun bindDeviceState(contract: DeviceStateLogProvider): ContractRepository {
        return contract
    }
}
