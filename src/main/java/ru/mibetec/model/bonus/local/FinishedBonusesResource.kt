package ru.mibetec.model.bonus.local

import courier.bonus.CourierBonusApi
import bonusapi.toBonusSummary
import bonusapi.toBonusTransaction
import mj.t_2
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource
import time.Clock

class FinishedBonusesResource(
    private val api: CourierBonusApi,
    clock: Clock
) : InMemoryPagedNetworkResource<FinishedBonusesTransaction, Int>(clock) {
    override val updatePeriod: Period = Period.minutes(5)

    override val pageSize: Int = 20

    override fun getElementId(element: FinishedBonusesTransaction): Int = element.index

    override fun fetchPage(sinceId: Int?): t_2<List<FinishedBonusesTransaction>> {
        // Ids are absolute positions, so the next page starts one past the last id: after ids
        // 0..19 the offset is 20.
        val offset = sinceId?.plus(1) ?: 0
        return api.queryFinishedBonuses(pageSize, offset).z { response ->
            val monthTotals = response.monthTotals.map { it.toBonusSummary() }
            // Entries that fail to convert are skipped
            response.courierBonuses.mapIndexedNotNull { index, dto ->
                val position = index + offset
                // The position counts skipped entries too, so ids stay aligned with server
                // offsets.
                runCatching { dto.toBonusTransaction(position, monthTotals) }.getOrNull()
            }
        }
    }
}
