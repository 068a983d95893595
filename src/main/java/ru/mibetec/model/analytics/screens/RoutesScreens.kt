/*
 * Holds the route details screen as one shared Screen instance.
 */
package ru.mibetec.model.analytics.screens

object RoutesScreens {
    val RouteDetails: Screen = object : Screen(category = "routes", name = "route_details") {}
}
