/*
 * Stores the client config as key-value rows in a Room table and refreshes it from the remote API
 * every fifteen minutes through the base resource. Each response replaces the whole table. Reads
 * combine the stored rows with the country, or use entries bundled as a raw text resource when the
 * table is empty.
 */
package ru.mibetec.model.appconfig.client.local

import clientconfig.AppClientConfigApi
import clientconfig.AppClientConfigResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import io.reactivex.Single
import org.joda.time.Period
import app.locale.resources.TextSource
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.appconfig.AppConfigRawResources
import time.Clock

internal class AppClientConfigNetworkResource(
    private val api: AppClientConfigApi,
    database: DaoProvider,
    private val rawResourceReader: TextSource,
    clock: Clock,
    private val country: Country,
) : RoomNetworkResource<AppClientConfigResponse, LocalAppConfig>(clock, database, "single") {

    /**
     * Kept as a field because the constructor parameter also goes to the superclass and is needed
     * here for transactions.
     */
    private val database = database

    private val configDao = database.getDao(AppClientConfigDao::class.java)

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun fetchRemote(): Single<AppClientConfigResponse> {
        return api.queryConfig()
    }

    override fun getCachedData(): LocalAppConfig {
        return LocalAppConfig(
            configEntries = configDao.getAll().ifEmpty {
                cachedEntries
            },
            country = country,
        )
    }

    override fun saveResponse(response: AppClientConfigResponse) {
        val configEntries = parseEntries(response.config!!.asJsonArray)
        // Delete and insert run in one transaction, so readers never see a half-replaced table. An
        // empty response array still leaves the table empty, and reads then fall back to the
        // bundled entries.
        database.runInTransaction {
            configDao.deleteAll()
            configDao.insertAll(configEntries)
        }
    }

    // Bundled fallback used while the local table is still empty
    private val cachedEntries by lazy {
        val json = rawResourceReader.loadText(AppConfigRawResources.CLIENT_CONFIG)
        val dto = GsonBuilder().create().fromJson(json, JsonArray::class.java)
        parseEntries(dto)
    }

    private fun parseEntries(json: JsonArray): List<AppClientConfigEntry> {
        // Each array element must be an object with string key and value fields, or Gson throws.
        return json.map {
            val obj = it.asJsonObject
            AppClientConfigEntry(
                key = obj["key"].asString,
                value = obj["value"].asString
            )
        }
    }
}
