/*
 * Builds a ProfileSettingsProvider from shared dependencies. It creates two API clients from the
 * given ApiBuilder, one for profile edits and one for requisite file uploads. It passes them on
 * with the country, config, locale and courier sources.
 */
package com.zenberel.delivery.model.profile_settings

import app.di.UploadRequisiteFileApi
import api.ApiBuilder
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider

class ProfileSettingsProviderFactory {

    fun createProfileSettingsProvider(builder: ApiBuilder,
                                      country: Country,
                                      appConfigProvider: AppConfigSource,
                                      serverLocaleProvider: ServerLocaleProvider,
                                      courierProvider: CourierProvider): ProfileSettingsProvider {
        // Arguments are positional, so this order must match the ProfileSettingsProvider
        // constructor. The upload API goes between the locale provider and the courier provider,
        // and each call creates new API clients.
        return ProfileSettingsProvider(
                builder.create(ProfileSettingsApi::class, "ProfileSettingsApi"),
                country,
                appConfigProvider,
                serverLocaleProvider,
                builder.create(UploadRequisiteFileApi::class, "UploadRequisiteFileApi"),
                courierProvider)
    }
}
