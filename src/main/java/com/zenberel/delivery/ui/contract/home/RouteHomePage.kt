/*
 * Pages of the route home pager; RouteHomeFragment maps each to one fragment.
 */
package com.zenberel.delivery.ui.contract.home

enum class RouteHomePage {
    CONTRACT_ROUTE,
    HANGING_ACTIVE_ORDERS,
    COMPLETED_ORDERS,
}
