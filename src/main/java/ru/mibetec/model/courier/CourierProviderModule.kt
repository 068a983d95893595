/*
 * Builds a single CourierProvider from the API builder, the database's courier DAO and a private
 * "authorization" preferences file. It then hands that same instance out as ContractRepository and
 * AuthorizationStateProvider.
 */
package ru.mibetec.model.courier

import android.content.Context
import android.content.SharedPreferences
import api.ApiBuilder
import courier.CourierDao
import courierapi.CourierApi
import contract.ContractRepository
import logout.LogoutCallback as OnLogoutCallback
import ru.mibetec.base.model.database.Database
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.AuthorizationStateProvider

class CourierProviderModule {

    fun provideCourierProvider(
        deviceIdProvider: DeviceIdProviderContract,
        builder: ApiBuilder,
        context: Context,
        database: Database,
        globalErrorHandler: GlobalErrorHandlerContract,
        onLogoutCallback: OnLogoutCallback
    ): CourierProvider {
        val api = builder.create(CourierApi::class, "CourierApi")
        val dao = database.getDao(CourierDao::class.java)
        // logout removes the authorization_id key from this file.
        val preferences: SharedPreferences =
            context.getSharedPreferences("authorization", Context.MODE_PRIVATE)
        return CourierProvider(api, dao, deviceIdProvider, globalErrorHandler, onLogoutCallback, preferences)
    }

    /**
     * Returns the given provider unchanged, so users of both interfaces share the courier state of
     * whatever instance is passed in.
     */
    fun provideCourierContract(provider: CourierProvider): ContractRepository = provider

    fun provideCourierSource(provider: CourierProvider): AuthorizationStateProvider = provider
}
