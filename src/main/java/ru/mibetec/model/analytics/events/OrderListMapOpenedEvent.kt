/*
 * Parameterless order_list_map_opened event; it is a class, so every call constructs a new
 * instance.
 */
package ru.mibetec.model.analytics.events

class OrderListMapOpenedEvent : Event("order_list_map_opened")
