/*
 * Caches the courier bonus state: the bonus API supplies raw JSON, which is parsed and converted
 * before being written through the bonus DAO, and reads return the DAO's stored BonusState.
 */
package ru.mibetec.model.bonus.local

import courier.bonus.BonusStateResponse
import courier.bonus.CourierBonusApi
import courier.bonus.toLocalBonusState

import time.Clock

import bonus.BonusStateDao

import io.reactivex.Single

import com.google.gson.Gson
import com.google.gson.JsonElement
import org.joda.time.Period

import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

class BonusStateResource(private val api: CourierBonusApi, private val database: DaoProvider, clock: Clock) :
        RoomNetworkResource<JsonElement, BonusState>(clock, database, "single") {

    /**
     * Taken once at construction from the same provider handed to the base resource, so reads and
     * writes share one DAO.
     */
    private val bonusStateDao = database.getDao(BonusStateDao::class.java)

    /**
     * Fifteen-minute interval, reported to the base resource through getUpdatePeriod.
     */
    private val refreshPeriod = Period.minutes(15)

    override fun fetchRemote(): Single<JsonElement> {
        return api.queryBonusState()
    }

    override fun getUpdatePeriod(): Period {
        return refreshPeriod
    }

    override fun getCachedData(): BonusState? {
        return bonusStateDao.getState()
    }

    override fun saveResponse(response: JsonElement) {
        // The response is parsed and converted first, then stored as raw JSON
        val bonusStateResponse = Gson().fromJson(response, BonusStateResponse::class.java)
        bonusStateResponse.toLocalBonusState()

        // Reached only if Gson parsing and toLocalBonusState above did not throw, so a rejected
        // response is never written.
        val jsonState = response.toString()
        bonusStateDao.saveState(jsonState)
    }
}
