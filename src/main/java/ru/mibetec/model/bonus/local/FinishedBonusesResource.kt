/*
 * Fetches finished bonus transactions from the API in pages of 20 for the in-memory paged base
 * class, and reports a five-minute update period to it. Each transaction's id is its absolute
 * position in the full list. The next page is requested by offset, starting one past the last
 * loaded id.
 */
package ru.mibetec.model.bonus.local

import courier.bonus.CourierBonusApi
import courier.bonus.toBonusSummary
import courier.bonus.toBonusTransaction
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource
import time.Clock

class FinishedBonusesResource(
    private val api: CourierBonusApi,
    clock: Clock
) : InMemoryPagedNetworkResource<FinishedBonusesTransaction, Int>(clock) {
    override fun getUpdatePeriod(): Period = Period.minutes(5)

    private val pageSize: Int = 20

    override fun getPageSize(): Int = pageSize

    override fun getElementId(element: FinishedBonusesTransaction): Int = element.index

    override fun loadPage(sinceId: Int?): Single<List<FinishedBonusesTransaction>> {
        // Example: if the last loaded element has index 19, the next request uses offset 20, and
        // with no previous id it starts at 0.
        val offset = sinceId?.plus(1) ?: 0
        return api.queryFinishedBonuses(pageSize, offset).map { response ->
            val monthTotals = response.summaries.map { it.toBonusSummary() }
            // Entries that fail to convert are skipped
            response.transactions.mapIndexedNotNull { index, dto ->
                val position = index + offset
                // Positions are assigned before failed entries are dropped, so a skipped entry
                // leaves a gap instead of shifting later positions.
                runCatching { dto.toBonusTransaction(position, monthTotals) }.getOrNull()
            }
        }
    }
}
