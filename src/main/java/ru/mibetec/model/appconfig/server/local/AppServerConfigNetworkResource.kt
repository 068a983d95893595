/*
 * Connects the config API to the Room cache by overriding the hooks of RoomNetworkResource.
 * fetchRemote takes the config out of the API response, and saveResponse writes it into Room
 * inside one transaction as a single config row plus its child rows. getCachedData reads that row
 * back and copies its relations into the @Ignore lists. When nothing is stored, getCachedData
 * falls back to a config bundled as a raw text resource, which is parsed with Gson once. The base
 * class is given a 15-minute update period.
 */
package ru.mibetec.model.appconfig.server.local

import time.Clock
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import serverconfig.ApiService
import serverconfig.ConfigDto
import io.reactivex.Single
import app.locale.resources.TextSource
import org.joda.time.Period
import settings.AppSettings
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.appconfig.AppConfigRawResources

internal class AppServerConfigNetworkResource(
        private val api: ApiService,
        private val database: DaoProvider,
        private val rawResourceReader: TextSource,
        clock: Clock
) : RoomNetworkResource<ConfigDto, AppServerConfig>(clock, database, "single") {

    /**
     * The DAO is looked up once, when the resource is constructed.
     */
    private val configDao: AppServerConfigDao = database.getDao(AppServerConfigDao::class.java)
    private val gson: Gson = GsonBuilder().create()

    // Time between server requests
    private val cacheDuration: Period = Period.minutes(15)

    /**
     * Maps the API response down to the config it wraps.
     */
    override fun fetchRemote(): Single<ConfigDto> {
        return api.queryConfig()
                .map { it.config }
    }

    override fun getUpdatePeriod(): Period {
        return cacheDuration
    }

    override fun getCachedData(): AppServerConfig {
        val configWithRelations = configDao.loadConfig()
        return if (configWithRelations != null) {
            val config = configWithRelations.config!!
            config.districts = configWithRelations.districts
            config.instructions = configWithRelations.instructions
            config.features = configWithRelations.features
            config
        } else {
            cachedConfig
        }
    }

    override fun saveResponse(response: ConfigDto) {
        // Running the clear and all the inserts in one transaction means a reader never sees a
        // partly replaced config.
        database.runInTransaction {
            // Clearing first leaves exactly one config row, which is the row that loadConfig's
            // LIMIT 1 returns.
            configDao.clear()
            // Room's insert returns the new row's ID, and that ID becomes the owner key of every
            // child row below.
            val configId = configDao.insertConfig(AppServerConfigMapper.map(response))

            // A null list in the response inserts no rows of that kind.
            if (response.districts != null) {
                configDao.insertDistricts(response.districts.map { DistrictEntity(configId, it) })
            }

            if (response.instructions != null) {
                configDao.insertInstructions(response.instructions.map { InstructionEntity(configId, it) })
            }

            if (response.features != null) {
                configDao.insertFeatures(response.features.map { AppConfigServerItem(configId, it) })
            }
        }
    }

    /**
     * The bundled config is built once, on first use, and the same mutable instance is returned
     * every time after that. Null lists in the bundled JSON become empty lists.
     */
    private val cachedConfig by lazy {
        val jsonConfig = rawResourceReader.loadText(AppConfigRawResources.CONFIG)
        val dto = gson.fromJson(jsonConfig, ConfigDto::class.java)
        val config = AppServerConfigMapper.map(dto)
        config.districts = dto.districts?.map { DistrictEntity(config.id, it) } ?: emptyList()
        // This setting is read only once, when the bundled config is built. When instructions are
        // hidden, the list keeps its empty default, and later changes to the setting do not affect
        // it.
        if (!AppSettings.isInstructionsHidden()) {
            config.instructions = dto.instructions?.map { InstructionEntity(config.id, it) } ?: emptyList()
        }
        config.features = dto.features?.map { AppConfigServerItem(config.id, it) } ?: emptyList()
        config
    }

}
