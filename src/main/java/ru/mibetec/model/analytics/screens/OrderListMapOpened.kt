/*
 * Screen for the order list map; category and name are passed by position.
 */
package ru.mibetec.model.analytics.screens

object OrderListMapOpened : Screen("order_list", "order_list_map")
