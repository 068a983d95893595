/*
 * Defines a parameterless singleton Screen sharing the "order_list" first string with
 * OrderListHeatMap.
 */
package ru.mibetec.model.analytics.screens

object OrderListHeatMapSurge : Screen("order_list", "order_list_heat_map_surge")
