/*
 * Enumerates three switch positions, ORDERS, HEATMAP and SURGE, with no data.
 */
package ru.mibetec.model.analytics.events

enum class OrderSwitchPosition {
    ORDERS,
    HEATMAP,
    SURGE
}
