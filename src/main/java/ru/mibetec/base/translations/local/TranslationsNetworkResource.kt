/*
 * Keeps translations in the database and fetches only changes from the API. Each fetch asks for
 * changes since the last successful update, or since the preload date when none has succeeded yet.
 * Responses are saved inside a transaction.
 */
package ru.mibetec.base.translations.local

import time.Clock
import dates.toApiString
import translationsapi.TranslationDto
import translationsapi.TranslationsApi
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

class TranslationsNetworkResource(
    private val stringsPreloadDate: DateTime,
    private val api: TranslationsApi,
    private val dao: TranslationDao,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<List<TranslationDto>, List<Translation>>(clock, database, "single") {

    private val period = Period.minutes(15)

    override fun getCachedData() = dao.getAll()

    override fun getUpdatePeriod() = period

    override fun fetchRemote() = snapshotObservable
        .firstOrError()
        .flatMap { snapshot ->
            val lastUpdate = snapshot.state.lastSuccessfulUpdate.run { this ?: stringsPreloadDate }
            // The query starts five minutes earlier, so if the last update was at 12:00 the query
            // asks from 11:55 and consecutive windows overlap.
            api.query(lastUpdate.minusMinutes(5).toApiString())
        }
        .map { it.translations }

    override fun saveResponse(response: List<TranslationDto>) = database
        .runInTransaction {
            // Each DTO is converted inside the transaction, and a null code throws there.
            dao.insert(response.map(::Translation))
        }
}
