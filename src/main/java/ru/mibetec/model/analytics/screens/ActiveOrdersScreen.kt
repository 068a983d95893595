/*
 * Single Screen instance that identifies the active orders list in analytics.
 */
package ru.mibetec.model.analytics.screens

object ActiveOrdersScreen : Screen(category = "orders", name = "active_orders")
