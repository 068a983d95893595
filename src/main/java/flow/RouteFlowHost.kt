package flow

import com.zenberel.delivery.ui.taking.home.OrderPage

/**
 * A tab flow that holds the orders pages; the main screen opens a page of it from a link.
 */
interface RouteFlowHost {
    fun showOrderPage(page: OrderPage)
}
