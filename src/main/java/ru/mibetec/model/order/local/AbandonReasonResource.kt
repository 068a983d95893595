/*
 * Keeps one order's abandon reasons in memory as an InMemoryNetworkResource, loading them through
 * OrderAbandonApi and giving the base class a two-hour update period.
 */
package ru.mibetec.model.order.local

import order.api.OrderAbandonApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import time.Clock

/**
 * Ресурс, содержащий список причин отмены заказа.
 */
internal class AbandonReasonResource(
    private val api: OrderAbandonApi,
    private val orderId: String,
    clock: Clock,
) : InMemoryNetworkResource<List<AbandonReason>>(clock) {
    fun getAbandonReasons(): List<AbandonReason> {
        // Falls back to an empty list when the base class has no current data, so callers never
        // receive null.
        return getCurrentData() ?: emptyList()
    }

    override fun fetchData(): Single<List<AbandonReason>> {
        // A response whose reasons field is null becomes an empty list.
        return api.getAbandonReasons(orderId).map { it.reasons ?: emptyList() }
    }

    override fun getUpdatePeriod(): Period {
        return Period.hours(2)
    }
}
