/*
 * Caches the transactions of one balance type in the database and refreshes them from the network.
 * The base resource uses getUpdatePeriod and getCachedData to decide whether to serve cached rows
 * or call fetchRemote, then passes the response to saveResponse. The balance type serves both as
 * the resource key and as the filter for stored rows.
 */
package com.zenberel.delivery.model.balance.local

import time.Clock
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.shared.contracts.toDomainModel
import transactionapi.QueryResponse
import transactionapi.TransactionApi

class BalanceTransactionsNetworkResource(
    private val balance: Balance,
    private val api: TransactionApi,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<QueryResponse, List<BalanceTransaction>>(clock, database, balance.type) {
    /**
     * The DAO comes from the same provider that saveResponse uses for its transaction.
     */
    private val transactionDao: BalanceDao = database.getDao(BalanceDao::class.java)
    /**
     * Cached data counts as fresh for five minutes after the last save.
     */
    private val period: Period = Period.minutes(5)

    override fun fetchRemote(): Single<QueryResponse> {
        // Requests at most 100 transactions for this balance type.
        return api.queryBalanceTransactions(balance.type, 100)
    }

    override fun getUpdatePeriod(): Period {
        return period
    }

    override fun getCachedData(): List<BalanceTransaction> {
        return transactionDao.getBalances(balance.type)
    }

    override fun saveResponse(response: QueryResponse) {
        // Deletion and insertion share one transaction, so readers never see the type's rows
        // removed but not yet replaced.
        database.runInTransaction {
            transactionDao.deleteBalancesOfType(balance.type)

            // Each transaction takes the first contract summary whose id equals its contractId
            // converted to Long. With no match, it gets no summary.
            val transactions = response.transactions.orEmpty().map { dto ->
                val contractSummary = response.contractSummaries?.firstOrNull { it.id == dto.contractId?.toLong() }?.toDomainModel()
                BalanceTransaction(balance, dto, contractSummary)
            }
            transactionDao.saveBalances(transactions)
        }
    }
}
