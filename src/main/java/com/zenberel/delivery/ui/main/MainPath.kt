/*
 * Names each main-screen destination and its link string, and converts links and tabs into these
 * destinations. fromLink normalizes a link, then tries exact matches against object subclasses,
 * then profile and timeslot prefixes, and falls back to Root.
 */
package com.zenberel.delivery.ui.main

import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.timeslots.TimeslotsPath

sealed class MainPath private constructor(
    val link: String
) {

    object Root : MainPath("")

    object TaxiModeHome : MainPath("home")

    interface Orders {
        object Root : MainPath("orders")
        object Active : MainPath("orders/active")
        object Available : MainPath("orders/available")
        object Completed : MainPath("orders/completed")
    }

    class Timeslots(val timeslotsPath: TimeslotsPath) : MainPath(timeslotsPath.link)

    object ContractRoute : MainPath("route")

    class Profile(val profilePath: ProfilePath) : MainPath(profilePath.link)

    object Notifications : MainPath("notifications")

    object Chat : MainPath("chat")

    companion object {

        fun fromLink(link: String?): MainPath {
            if (link.isNullOrBlank()) {
                return Root
            }
            // Keeps the part after the marker, or the whole string if the marker is absent, then
            // strips slashes: ".../courier-app-links/orders/active/" becomes "orders/active".
            val parsed = link.substringAfter("courier-app-links").trim('/')
            // Object subclasses are matched by their exact link
            return MainPath::class.sealedSubclasses.find { it.objectInstance?.link == parsed }?.objectInstance
                ?: linkToProfile(parsed)
                ?: linkToTimeslots(parsed)
                ?: Root
        }

        /**
         * Any link starting with profile, e.g. "profile/x", is passed whole to
         * ProfilePath.fromLink.
         */
        private fun linkToProfile(link: String) = if (link.startsWith("profile")) {
            Profile(ProfilePath.fromLink(link))
        } else null

        /**
         * Runs after exact matching, so "route" still resolves to ContractRoute while
         * "contract..." links go to Timeslots.
         */
        private fun linkToTimeslots(link: String) = if (link.startsWith("timeslot") || link.startsWith("contract")) {
            Timeslots(TimeslotsPath.fromLink(link))
        } else null

        /**
         * Exhaustive over MainTab, so a new tab needs a branch here; TAKING and TAXI_MODE_ORDERS
         * share Orders.Root.
         */
        fun fromTab(tab: MainTab): MainPath {
            return when (tab) {
                MainTab.TAKING -> Orders.Root
                MainTab.TIMESLOTS -> Timeslots(TimeslotsPath.Root)
                MainTab.PROFILE -> Profile(ProfilePath.Root)
                MainTab.CONTRACT_ROUTE -> ContractRoute
                MainTab.TAXI_MODE_HOME -> TaxiModeHome
                MainTab.TAXI_MODE_ORDERS -> Orders.Root
            }
        }
    }
}
