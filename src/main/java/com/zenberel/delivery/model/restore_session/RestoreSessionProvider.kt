/*
 * Restores a user from previously saved sessions. It goes through the countries where the global
 * app is available and loads the last session stored for each one. It then asks that session's
 * server for the user and returns the first profile it gets, or completes empty if there is none.
 */
package com.zenberel.delivery.model.restore_session

import android.content.Context
import api.SessionStore
import legacysession.LegacyProfile
import legacysession.UserApi
import io.reactivex.Maybe
import io.reactivex.Observable
import schedulers.Schedulers
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProviderContract
import ru.mibetec.base.model.session.LegacySession
import ru.mibetec.base.model.session.SessionContentProvider
import ru.mibetec.model.courier.local.models.User

class RestoreSessionProvider(
    private val deviceIdProvider: DeviceIdProviderContract,
    private val countryProvider: CountryProvider,
    private val apiBuilderFactory: SessionStore,
    private val context: Context
) : LegacySessionSource {
    override fun loadLegacyUser(): Maybe<LegacyProfile> {
        val suggestedCountry = countryProvider.suggestedCountry
        // Only the suggested country moves to the front, and all the others compare equal. Because
        // sortedWith is stable, they keep their enum order: [A, B, C] with C suggested gives [C,
        // A, B].
        val sortedCountries = Country.values()
            .filter { it.isGlobalAppAvailable }
            .sortedWith { a: Country, b: Country?
                ->
                when (suggestedCountry) {
                    a -> -1
                    b -> 1
                    else -> 0
                }
            }.let { Observable.fromIterable(it).subscribeOn(Schedulers.io()) }
        return sortedCountries
            .flatMapMaybe { country: Country ->
                SessionContentProvider.loadLastSessionMaybe(context, country).onErrorComplete()
            }
            .subscribeOn(Schedulers.async())
            .flatMapMaybe { session -> loadLegacyProfileFromServer(session) }
            .firstElement()
    }

    private fun loadLegacyProfileFromServer(legacySession: LegacySession): Maybe<LegacyProfile> {
        // Builds the API for the session's own base URL and queries it with the stored user id and
        // this device's id.
        return apiBuilderFactory.createApiBuilder(legacySession.baseUrl).createApi(UserApi::class, "RestoreUserApi")
            .loadLegacyUser(legacySession.userId, deviceIdProvider.id)
            .map { user: User -> LegacyProfile(legacySession.baseUrl, user, legacySession.userId) }
            .toMaybe()
    }
}
