/*
 * Defines a parameterless singleton Screen under the fixed "order_list" string pair.
 */
package ru.mibetec.model.analytics.screens

object OrderListHeatMap : Screen("order_list", "order_list_heat_map")
