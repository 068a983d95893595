/*
 * Loads one order's transactions into an in-memory cache that counts as fresh for five minutes.
 * Nothing is written to the database. Every transaction gets a null balance and the response's
 * single contract summary.
 */
package com.zenberel.delivery.model.balance.local

import time.Clock
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.model.shared.contracts.toDomainModel
import transactionapi.TransactionApi

class OrderTransactionsNetworkResource(
    private val orderId: Long,
    private val api: TransactionApi,
    clock: Clock
) : InMemoryNetworkResource<List<BalanceTransaction>>(clock) {
    private val period: Period = Period.minutes(5)

    override fun fetchData(): Single<List<BalanceTransaction>> {
        // Requests at most 100 transactions for this order.
        return api.queryOrderTransactions(orderId, 100).map {
            // A null transactions list throws inside map, so the Single fails instead of emitting
            // an empty list.
            it.transactions!!.map { dto ->
                BalanceTransaction(null, dto, it.contractSummary?.toDomainModel())
            }
        }
    }

    override fun getUpdatePeriod(): Period {
        return period
    }
}
