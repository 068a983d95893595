package ru.mibetec.model.courier.local.models

/**
 * A layer of the orders map that the courier can switch to. Stored by constant name.
 */
enum class MapLayer {
    ORDERS,
    DEMAND_HEATMAP,
    PRICE_SURGE_HEATMAP,
}
