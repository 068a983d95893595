/*
 * Holds the available orders screen as one shared Screen instance.
 */
package ru.mibetec.model.analytics.screens

object OrdersScreens {
    val availableOrders: Screen = object : Screen(category = "orders", name = "available_orders") {}
}
