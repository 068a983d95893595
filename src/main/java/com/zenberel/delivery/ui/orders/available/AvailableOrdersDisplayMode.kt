/*
 * Names the two ways the available-orders screen can show its orders.
 */
package com.zenberel.delivery.ui.orders.available

enum class AvailableOrdersDisplayMode {
    LIST,
    MAP,
}
