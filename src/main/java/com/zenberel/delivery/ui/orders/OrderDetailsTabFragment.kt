/*
 * Base class for tabs hosted by OrderDetailsActivity. It reads the order and the edited order from
 * the host activity. From onStart it subscribes to that order's data stream on the UI thread and
 * passes each emission, together with the current edited order, to the subclass's onOrderLoaded.
 */
package com.zenberel.delivery.ui.orders

import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order

abstract class OrderDetailsTabFragment : BaseFragment() {
    /**
     * This is true between onStart and onStop.
     */
    private var started: Boolean = false

    /**
     * The host activity is read on every access, and the cast throws unless the host is an
     * OrderDetailsActivity.
     */
    protected val order: Order
        get() {
            return (activity as OrderDetailsActivity).order
        }

    protected val activityOrder: Order?
        get() {
            return (activity as OrderDetailsActivity).editedOrder
        }

    lateinit var orderProvider: OrderRepository

    abstract fun isTabEnabled(): Boolean

    protected abstract fun onOrderLoaded(loadedOrder: Order, activityOrder: Order?)

    abstract fun getTab(): OrderDetailsActivity.Tab

    open fun onRefresh() {}

    override fun onStart() {
        super.onStart()

        started = true
        // activityOrder is read anew for each emission, so edits made in the activity reach later
        // onOrderLoaded calls.
        orderProvider.getOrderDataObservable(order.id).observeOnUi().subscribe { onOrderLoaded(it, activityOrder) }
            .disposeBeforeStop()
    }

    override fun onStop() {
        super.onStop()

        started = false
    }
}
