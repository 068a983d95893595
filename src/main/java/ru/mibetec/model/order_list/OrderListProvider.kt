/*
 * Declares the order list contract: one-shot Single reads of items and orders, Observable streams
 * that pair a state object with its current list, and Completable actions for refreshing and
 * hiding items. The three nested state classes hold the last update time, the last error and an
 * in-progress flag, plus extra fields for each list. They define value equality by hand over every
 * constructor field.
 */
package ru.mibetec.model.order_list

import contracts.ContractId
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

interface OrderListProvider {
    fun refreshAll(): Completable

    /**
     * Single methods emit one value or an error, unlike the Observable state methods below, which
     * can emit many times.
     */
    fun observeActiveItems(): Single<List<OrderListItem>>

    /**
     * Returns at once, with no Rx wrapper; setItems is the matching write.
     */
    fun getCurrentItems(): List<OrderListItem>

    fun observeOrders(): Single<List<Order>>

    fun observeItems(): Single<List<OrderListItem>>

    fun observeUpdateState(): Observable<Pair<CompletedOrdersState, List<Order>>>

    fun isUpdating(): Boolean

    /**
     * Items are identified by id together with type, because the id alone is not the whole key
     * here; refreshId may be null.
     */
    fun hideItem(itemId: Long, itemType: OrderListItemType, refreshId: RefreshId?): Completable

    /**
     * Mode and update context are both required; mode is the same enum that
     * observeAvailableItemsState takes.
     */
    fun observeItemsForMode(
        mode: OrderListItemsMode,
        updateContext: OrdersUpdateContext
    ): Single<List<OrderListItem>>

    fun observeAvailableOrders(): Single<List<Order>>

    fun observeCompletedOrders(): Single<List<Order>>

    fun observeActiveItemsState(): Observable<Pair<ActiveOrdersState, List<OrderListItem>>>

    fun observeAvailableItemsState(mode: OrderListItemsMode): Observable<Pair<AvailableOrdersState, List<OrderListItem>>>

    fun setItems(items: List<OrderListItem>)

    fun refresh(): Completable

    /**
     * Completed-orders state. Besides the shared fields it tracks paging and a contract summary
     * for each ContractId.
     */
    class CompletedOrdersState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val canLoadNextPage: Boolean,
        val isLoadingNextPage: Boolean,
        private val nextPageLoadingError: Throwable?,
        val contractSummariesMap: Map<ContractId, ContractSummary>
    ) {
        /**
         * Equality covers all seven fields, including the private nextPageLoadingError. Errors are
         * compared with equals, which Throwable inherits from Object as identity, so two separate
         * errors with the same message make states unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CompletedOrdersState) return false
            if (lastSuccessfulUpdate != other.lastSuccessfulUpdate) return false
            if (lastError != other.lastError) return false
            if (isUpdating != other.isUpdating) return false
            if (canLoadNextPage != other.canLoadNextPage) return false
            if (isLoadingNextPage != other.isLoadingNextPage) return false
            if (nextPageLoadingError != other.nextPageLoadingError) return false
            return contractSummariesMap == other.contractSummariesMap
        }

        override fun hashCode(): Int {
            // lastSuccessfulUpdate may be null, and Kotlin's hashCode on a null receiver gives 0,
            // so a state with no update still hashes. Each later field is folded in as 31 * result
            // + value, with booleans counted as 1 or 0.
            var result = lastSuccessfulUpdate.hashCode()
            result = 31 * result + (lastError?.hashCode() ?: 0)
            result = 31 * result + (if (isUpdating) 1 else 0)
            result = 31 * result + (if (canLoadNextPage) 1 else 0)
            result = 31 * result + (if (isLoadingNextPage) 1 else 0)
            result = 31 * result + (nextPageLoadingError?.hashCode() ?: 0)
            // The map hash follows its entries, which matches the map equality used in equals.
            result = 31 * result + contractSummariesMap.hashCode()
            return result
        }

        /**
         * Also prints the private nextPageLoadingError, which has no public getter.
         */
        override fun toString(): String {
            return "CompletedOrdersState(" +
                "lastSuccessfulUpdate=$lastSuccessfulUpdate, " +
                "lastError=$lastError, " +
                "isUpdating=$isUpdating, " +
                "canLoadNextPage=$canLoadNextPage, " +
                "isLoadingNextPage=$isLoadingNextPage, " +
                "nextPageLoadingError=$nextPageLoadingError, " +
                "contractSummariesMap=$contractSummariesMap" +
                ")"
        }
    }

    /**
     * Active-orders state holding only the three shared fields.
     */
    class ActiveOrdersState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActiveOrdersState) return false
            if (lastSuccessfulUpdate != other.lastSuccessfulUpdate) return false
            if (lastError != other.lastError) return false
            if (isUpdating != other.isUpdating) return false
            return true
        }

        override fun hashCode(): Int {
            var result = lastSuccessfulUpdate.hashCode()
            result = 31 * result + (lastError?.hashCode() ?: 0)
            result = 31 * result + (if (isUpdating) 1 else 0)
            return result
        }

        /**
         * Log output uses the label ActiveOrderListItemsState, not the class name, so search logs
         * by that text.
         */
        override fun toString(): String {
            return "ActiveOrderListItemsState(" +
                "lastSuccessfulUpdate=$lastSuccessfulUpdate, " +
                "lastError=$lastError, " +
                "isUpdating=$isUpdating" +
                ")"
        }
    }

    /**
     * Available-orders state. It adds batch mode, an optional hidden reason, courier debt, and the
     * refreshId that hideItem can also take.
     */
    class AvailableOrdersState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val isBatchMode: Boolean,
        val hiddenReason: OrdersHiddenReason?,
        val courierDebt: BigDecimal?,
        val refreshId: RefreshId?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AvailableOrdersState) return false
            if (lastSuccessfulUpdate != other.lastSuccessfulUpdate) return false
            if (lastError != other.lastError) return false
            if (isUpdating != other.isUpdating) return false
            if (isBatchMode != other.isBatchMode) return false
            if (hiddenReason != other.hiddenReason) return false
            // BigDecimal equality counts scale, so a debt of 1.0 and one of 1.00 make states
            // unequal even though the amounts match.
            if (courierDebt != other.courierDebt) return false
            if (refreshId != other.refreshId) return false
            return true
        }

        override fun hashCode(): Int {
            // With every nullable null and every flag false the hash is 0. With only isUpdating
            // true it becomes 1 and is then multiplied by 31 four times, giving 923521.
            var result = lastSuccessfulUpdate.hashCode()
            result = 31 * result + (lastError?.hashCode() ?: 0)
            result = 31 * result + (if (isUpdating) 1 else 0)
            result = 31 * result + (if (isBatchMode) 1 else 0)
            result = 31 * result + (hiddenReason?.hashCode() ?: 0)
            result = 31 * result + (courierDebt?.hashCode() ?: 0)
            result = 31 * result + (refreshId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AvailableOrderListItemsState(" +
                "lastSuccessfulUpdate=$lastSuccessfulUpdate, " +
                "lastError=$lastError, " +
                "isUpdating=$isUpdating, " +
                "isBatchMode=$isBatchMode, " +
                "hiddenReason=$hiddenReason, " +
                "courierDebt=$courierDebt, " +
                "refreshId=$refreshId" +
                ")"
        }
    }
}
