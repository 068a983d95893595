/*
 * Lists the four order pages that the home screen's pager can show.
 */
package com.zenberel.delivery.ui.taking.home

enum class OrderPage {
    AVAILABLE_ORDERS,
    AVAILABLE_BATCHES,
    ACTIVE,
    COMPLETED
}
