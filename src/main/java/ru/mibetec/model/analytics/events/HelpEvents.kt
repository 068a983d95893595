/*
 * Nests the Source enum for help events, which has eight plain constants.
 */
package ru.mibetec.model.analytics.events

class HelpEvents {

    enum class Source {
        ORDERS,
        ORDER_DETAILS,
        PROFILE,
        MESSAGES,
        TIME_SLOTS,
        ROUTE,
        AUTHORIZATION,
        WAITING_PAGE
    }
}
