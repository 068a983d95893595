/*
 * Known order filter kinds. findByKey compares a key to each constant name while ignoring case, so
 * filter_weight gives FILTER_WEIGHT, and a null or unknown key gives null.
 */
package ru.mibetec.model.order_filter.local

enum class OrderFilterType {
    FILTER_BICYCLE_ORDERS,
    FILTER_BRANDED_BACKPACK,
    FILTER_BUYOUT_AMOUNT,
    FILTER_CAR_ORDERS,
    FILTER_MOTORBIKE_ORDERS,
    FILTER_THERMOBOX,
    FILTER_WALK_ORDERS,
    FILTER_WEIGHT;

    companion object {
        fun findByKey(key: String?): OrderFilterType? {
            for (filter in OrderFilterType.values()) {
                if (filter.name.equals(key, true)) {
                    return filter
                }
            }
            return null
        }
    }
}
