/*
 * Supplies the hooks a RoomNetworkResource needs for the bank list: a remote fetch through
 * BankListApi, a 15-minute update period, and reading and replacing the BankItem table.
 */
package com.zenberel.delivery.model.banks.local

import bankapi.BankDto
import bankapi.BankListApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

/**
 * Network resource to return list of banks.
 */
class BankListNetworkResource(
    private val api: BankListApi,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<List<BankDto>, List<BankItem>>(clock, database, "single") {

    private val bankDao: BankDao = database.getDao(BankDao::class.java)

    override fun fetchRemote(): Single<List<BankDto>> =
        api.queryBanks().map { response ->
            response.banks
        }

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun getCachedData(): List<BankItem> {
        return bankDao.getBanks()
    }

    /**
     * Clearing and inserting run in one transaction, so the stored list is swapped as a single
     * step and banks the server dropped disappear. Without the clear, the default abort conflict
     * strategy of saveBanks would fail on ids that are already stored.
     */
    override fun saveResponse(response: List<BankDto>) {
        database.runInTransaction {
            bankDao.clear()
            bankDao.saveBanks(response.map { BankItem(it) })
        }
    }
}
