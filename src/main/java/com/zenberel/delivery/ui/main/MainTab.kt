/*
 * Lists the main-screen tabs that MainPath.fromTab maps to paths.
 */
package com.zenberel.delivery.ui.main

enum class MainTab {
    TAKING,
    CONTRACT_ROUTE,
    TAXI_MODE_HOME,
    TAXI_MODE_ORDERS,
    TIMESLOTS,
    PROFILE
}
