/*
 * Builds the auto-update provider for a device. An update-info source is created for each store
 * only when that vendor's mobile services report success on the device. The installer type is read
 * once and decides which source the provider queries. The returned contract registers an error
 * callback, so callers should keep it as a ContractRepository and call release when done.
 */
package com.zenberel.delivery.model.autoupdate

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.zenberel.delivery.model.autoupdate.source.GoogleUpdateInfoSource
import com.zenberel.delivery.model.autoupdate.source.HuaweiUpdateInfoSource
import contract.ContractRepository
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.Installer
import ru.mibetec.model.appconfig.AppConfigSource

class AutoUpdateProviderFactory {

    /**
     * Play services report ConnectionResult.SUCCESS as 0.
     */
    private val Context.isGoogleServicesAvailable: Boolean
        get() = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0

    private val Context.isHuaweiServicesAvailable: Boolean
        get() = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == com.huawei.hms.api.ConnectionResult.SUCCESS

    fun create(
        context: Context,
        appConfigProvider: AppConfigSource,
        globalErrorHandler: GlobalErrorHandlerContract,
    ): AutoUpdateContract {
        // A private preferences file that holds the last-prompt time and the version code shown
        // with it.
        val preferences = context.getSharedPreferences("autoupdate", Context.MODE_PRIVATE)
        // Both sources may be null. The provider then resolves updates from the server config and
        // API errors alone.
        val googleInfoSource = if (context.isGoogleServicesAvailable) GoogleUpdateInfoSource() else null
        val huaweiInfoSource = if (context.isHuaweiServicesAvailable) HuaweiUpdateInfoSource() else null
        val installerType = Installer.getInstallerType()
        return AutoUpdateProvider(
            context,
            preferences,
            appConfigProvider,
            globalErrorHandler,
            googleInfoSource,
            huaweiInfoSource,
            installerType
        )
    }

    /**
     * Returns the same instance typed as ContractRepository, which exposes release for
     * unregistering the error callback.
     */
    fun asBaseContract(contract: AutoUpdateContract): ContractRepository {
        return contract
    }
}
