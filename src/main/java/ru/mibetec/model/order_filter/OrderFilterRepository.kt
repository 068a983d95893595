package ru.mibetec.model.order_filter

import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.model.order_filter.local.OrderFilter

/**
 * Reads and replaces the filters applied to the user. Both calls are asynchronous.
 */
interface OrderFilterRepository {

    /**
     * Load order filters, that are currently applied to the user
     */
    fun loadCurrentFilters(): Single<List<OrderFilter>>

    /**
     * Save order filters to application to new applied ones.
     */
    fun saveFilters(filters: List<OrderFilter>): Completable
}
