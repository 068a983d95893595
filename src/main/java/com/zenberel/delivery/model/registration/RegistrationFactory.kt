/*
 * Wires registration objects by hand: one method builds the HTTP-backed verification code
 * provider, and the other builds the registration provider around it and the shared collaborators.
 * The verification provider must be created first and passed into createRegistrationProvider. Both
 * methods take a push token store and a phone formatter.
 */
package com.zenberel.delivery.model.registration

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.remote.VerificationCodeApi
import cache.di.MarketingSettingsProvider
import api.ApiBuilder
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.server_locale.ServerLocaleProvider
import ru.mibetec.model.token.PushTokenStore
import time.Clock

class RegistrationFactory {

    /**
     * Returns the interface type, so callers depend only on RegistrationApi; arguments are passed
     * by position, so their order must match RegistrationProvider's constructor.
     */
    fun createRegistrationProvider(
        appConfigProvider: AppConfigSource,
        attributionProviderContract: AttributionTracker,
        authorizationProvider: AuthorizationProvider,
        clock: Clock,
        countryProviderContract: CountryProvider,
        courierProvider: CourierProvider,
        marketingSettingsProvider: MarketingSettingsProvider,
        pushTokenProvider: PushTokenStore,
        serverLocaleProvider: ServerLocaleProvider,
        utils: PhoneFormatUtils,
        verificationCodeProvider: VerificationCodeProvider
    ): RegistrationApi {
        return RegistrationProvider(
            appConfigProvider,
            attributionProviderContract,
            authorizationProvider,
            clock,
            countryProviderContract,
            courierProvider,
            marketingSettingsProvider,
            pushTokenProvider,
            serverLocaleProvider,
            utils,
            verificationCodeProvider
        )
    }

    fun createVerificationCodeProvider(
        builder: ApiBuilder,
        deviceIdProviderContract: DeviceIdProviderContract,
        pushTokenProvider: PushTokenStore,
        utils: PhoneFormatUtils
    ): VerificationCodeProvider {
        // The builder creates the API from the VerificationCodeApi interface under the name
        // "VerificationCodeApi"; device id and push token are read from the given providers each
        // time a code is requested.
        return VerificationCodeProvider(
            api = builder.create(VerificationCodeApi::class, "VerificationCodeApi"),
            deviceIdProviderContract = deviceIdProviderContract,
            pushTokenProvider = pushTokenProvider,
            utils = utils
        )
    }
}
