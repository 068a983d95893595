/*
 * Groups three plain order enums: Source with eleven values including UNDEFINED, OrderType for
 * available, active or completed orders, and RefreshType for manual or automatic refreshes.
 */
package ru.mibetec.model.analytics.events

class OrderEvents {

    enum class Source {
        ARCHIVE,
        MAP,
        LIST,
        NOTIFICATION,
        DEEP_LINK,
        ROUTE,
        POPUP,
        TRANSACTIONS,
        LATENESS,
        BATCH,
        UNDEFINED
    }

    enum class OrderType {
        AVAILABLE,
        ACTIVE,
        COMPLETED
    }

    enum class RefreshType {
        MANUAL,
        AUTOMATIC
    }
}
