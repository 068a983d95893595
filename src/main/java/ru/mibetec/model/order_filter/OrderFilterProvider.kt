/*
 * Adapts OrderFilterApi to OrderFilterRepository: loading maps each returned DTO to an
 * OrderFilter, and saving maps each filter back to an item DTO.
 */
package ru.mibetec.model.order_filter

import io.reactivex.Completable
import io.reactivex.Single
import orderfilterapi.OrderFilterApi
import orderfilterapi.OrderFilterItemDto
import orderfilterapi.OrderFilterRequest
import ru.mibetec.model.order_filter.local.OrderFilter

internal class OrderFilterProvider(private val api: OrderFilterApi) : OrderFilterRepository {
    override fun loadCurrentFilters(): Single<List<OrderFilter>> {
        return api.queryOrderFilters().map { response ->
            response.filters.map { OrderFilter(it) }
        }
    }

    override fun saveFilters(filters: List<OrderFilter>): Completable {
        // toPlainString keeps values out of exponent form, so 1E+3 is sent as 1000; a null value
        // is sent as null.
        val requestData = filters.map {
            OrderFilterItemDto(
                it.id,
                it.isApplied,
                it.value?.toPlainString()
            )
        }
        return api.saveOrderFilters(OrderFilterRequest(requestData))
    }
}
