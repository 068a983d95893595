/*
 * Exposes a single read-only OrderPage for whatever implements it.
 */
package com.zenberel.delivery.ui.orders

import com.zenberel.delivery.ui.taking.home.OrderPage

interface OrderPageProvider {
    val orderPage: OrderPage
}
