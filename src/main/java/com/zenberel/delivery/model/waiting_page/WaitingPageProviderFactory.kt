/*
 * Builds the waiting page provider from dependencies the caller passes in, and makes its own
 * key-value storage, shared preferences and two API clients on the way.
 */
package com.zenberel.delivery.model.waiting_page

import android.content.Context
import com.zenberel.delivery.model.key_value.KeyValueStorage
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import api.ApiBuilder
import app.di.UploadRequisiteFileApi
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import time.Clock
import waitingpage.WaitingPageApi

class WaitingPageProviderFactory {
    /**
     * Each call makes a new WaitingPageProvider with new API clients from builder and a new
     * KeyValueStorage object. The "waiting_page" preferences are opened with MODE_PRIVATE, so only
     * this app can read them.
     */
    fun createWaitingPageProvider(
        appConfigProviderContract: AppConfigSource,
        builder: ApiBuilder,
        context: Context,
        country: Country,
        profileSettingsProvider: ProfileSettingsProvider,
        database: DatabaseProvider,
        clock: Clock,
        courierProvider: CourierProvider
    ): WaitingPageProviderContract {
        // The storage and preferences names are fixed strings, and changing one makes the provider
        // read from a different store.
        return WaitingPageProvider(
            keyValueStorage = KeyValueStorage("waiting_page_storage"),
            preferences = context.getSharedPreferences("waiting_page", Context.MODE_PRIVATE),
            appConfigProviderContract = appConfigProviderContract,
            uploadRequisiteFileApi = builder.build(UploadRequisiteFileApi::class, "UploadRequisiteFileApi"),
            waitingPageApi = builder.build(WaitingPageApi::class, "WaitingPageApi"),
            profileSettingsProvider = profileSettingsProvider,
            database = database,
            clock = clock,
            courierProvider = courierProvider,
            country = country
        )
    }
}
