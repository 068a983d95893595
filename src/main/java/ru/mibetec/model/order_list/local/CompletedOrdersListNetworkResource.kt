/*
 * Pages completed orders from the order list API into the in-memory paged base class. Each page
 * also merges its contract summaries into a shared map, which callers read as a copy. Every data
 * change is saved to the order repository. updateOrder edits the cached list, or sets a flag that
 * keeps isUpdateNeeded true until the next loaded state.
 */
package ru.mibetec.model.order_list.local

import time.Clock
import orderlistapi.OrderListApi
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONObject
import ru.mibetec.base.logging.logError
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.contracts.toContractSummary
import ru.mibetec.model.shared.order_list.OrderListItemChange
import contracts.ContractId

class CompletedOrdersListNetworkResource(
    private val api: OrderListApi,
    private val orderProvider: OrderRepository,
    clock: Clock,
) : InMemoryPagedNetworkResource<Order, String>(clock) {

    // Once set, makes `isUpdateNeeded` return true until the next full reload;
    // set when a new completed order appears
    private var forceRefresh = false

    /**
     * Grows across pages and reloads, and entries are replaced by id but never removed.
     */
    private val contractSummaries = hashMapOf<ContractId, ContractSummary>()
    private val refreshPeriod = Period.minutes(5)
    private val pageSize = 20

    override fun getPageSize() = pageSize

    override fun loadPage(sinceId: String?): Single<List<Order>> {
        return api.queryCompletedOrders(sinceId, getPageSize())
            .map {
                // A response without a time gives every order of that page a null refresh time.
                val refreshTime = it.getTime()?.let(::DateTime)
                // Each order is turned back into text and parsed as a JSONObject.
                val orders = it.getOrders()?.map { obj -> Order.getOrder(JSONObject(obj.toString()), refreshTime) }
                it.getContracts()?.map { contract -> contract.toContractSummary() }?.forEach { contractSummary ->
                    contractSummaries[contractSummary.id] = contractSummary
                }
                // A response without orders yields an empty page rather than null.
                orders.orEmpty()
            }
            .doOnError { logError(it) { "queryCompletedOrders" } }
            .map { it }
    }

    /**
     * Returns a snapshot, so later pages do not change a map already handed out.
     */
    fun copyContractSummaries(): Map<ContractId, ContractSummary> = contractSummaries.toMap()

    override fun getElementId(element: Order) = element.id

    override fun onDataChanged(data: List<Order>) {
        super.onDataChanged(data)
        // Blocks the calling thread until the repository save completes, tagged as a
        // completed-list update.
        orderProvider.saveOrders(data, OrderListItemChange.Origin.COMPLETED_LIST_UPDATE).blockingAwait()
    }

    override fun newLoadedState(data: List<Order>): InMemoryNetworkResource.State {
        // Only a full reload brings the new order in; a next page does not.
        forceRefresh = false
        return super.newLoadedState(data)
    }

    override fun isUpdateNeeded(updatePeriod: Period): Boolean = forceRefresh || super.isUpdateNeeded(updatePeriod)

    override fun getUpdatePeriod() = refreshPeriod

    fun updateOrder(order: Order) {
        // Replaces the known order, or drops it when it is no longer completed
        val orders = getCurrentData().orEmpty()
        if (orders.any { it.id == order.id }) {
            val state = getState()
            // Example: with list [A, B], an update that makes B non-completed gives [A], while a
            // completed B replaces the old B in place.
            val newData = orders.mapNotNull {
                when {
                    it.id != order.id -> it
                    order.type == Order.Type.COMPLETED -> order
                    else -> null
                }
            }
            // Keeps the current state and swaps only the data.
            setStateAndData(state, newData)
        } else if (order.type == Order.Type.COMPLETED) {
            // New completed order appears
            forceRefresh = true
        }
    }
}
