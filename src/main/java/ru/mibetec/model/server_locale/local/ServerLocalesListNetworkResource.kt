/*
 * Supplies the hooks that RoomNetworkResource calls for the server locale list. These hooks are
 * the remote call through LocalesApi, a fifteen-minute update period, the cached read, and the
 * write of a response. Reads and writes share one ServerLocaleDao taken from the DaoProvider. The
 * bundled JSON fallback is parsed at most once per instance.
 */
package ru.mibetec.model.server_locale.local

import time.Clock
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import localeapi.LocalesApi
import locales.LocalesResponse
import locales.ServerLocaleDto
import locales.ServerLocaleMapper
import serverlocale.ServerLocaleDao
import io.reactivex.Single
import org.joda.time.Period
import app.locale.resources.TextSource
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.server_locale.ServerLocaleIds

/**
 * Fetches the list of server locales from the server and saves it to Room.
 * Cached data is read from the database; when it is empty,
 * the list of locales bundled in the app's raw resources is used.
 */
class ServerLocalesListNetworkResource(
    private val api: LocalesApi,
    private val database: DaoProvider,
    private val rawResourceReader: TextSource,
    clock: Clock,
) : RoomNetworkResource<LocalesResponse, List<ServerLocale>>(
    clock = clock,
    database = database,
    "single"
) {
    private val localesDao = database.getDao(ServerLocaleDao::class.java)
    private val cachePeriod = Period.minutes(15)

    override fun fetchRemote(): Single<LocalesResponse> = api.queryLocales()

    override fun getUpdatePeriod(): Period = cachePeriod

    /**
     * The bundled list is returned only when the table has no rows, so an empty table still yields
     * the raw-resource locales.
     */
    override fun getCachedData(): List<ServerLocale>? =
        localesDao.getAll().ifEmpty { cachedTypes }

    override fun saveResponse(response: LocalesResponse) {
        // A response whose locales field is null becomes an empty list, and that empty list still
        // clears the table below.
        val locales = response.locales?.map(ServerLocaleMapper::mapFromDto) ?: emptyList()
        // The delete and insert run inside one transaction, so the old rows are replaced as a
        // single unit.
        database.runInTransaction {
            localesDao.deleteAll()
            localesDao.insertAll(locales)
        }
    }

    /**
     * Because it is lazy, the raw resource is read and parsed only on the first read that finds
     * the table empty.
     */
    private val cachedTypes by lazy {
        val jsonString = rawResourceReader.loadText(ServerLocaleIds.rawResId)
        // TypeToken keeps the generic list type that Gson needs to build ServerLocaleDto elements.
        val listType = object : TypeToken<List<ServerLocaleDto>>() {}.type
        val response = GsonBuilder().create()
            .fromJson<List<ServerLocaleDto>>(jsonString, listType)
            .map(ServerLocaleMapper::mapFromDto)
        response
    }
}
