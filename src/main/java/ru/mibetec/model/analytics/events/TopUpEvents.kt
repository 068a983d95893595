/*
 * Nests a top-up Source enum with five origins and an Action enum with two values.
 */
package ru.mibetec.model.analytics.events

class TopUpEvents {

    enum class Source {
        ORDERS,
        TIME_SLOTS,
        ORDER_DETAILS,
        WAITING_PAGE,
        WALLET
    }

    enum class Action {
        OPEN_INSTRUCTIONS,
        TOP_UP
    }
}
