/*
 * Pairs a refresh id string with an order list items mode, and is serializable.
 */
package ru.mibetec.model.order_list.local

import java.io.Serializable
import ru.mibetec.model.order_list.OrderListItemsMode

data class RefreshId(
    val id: String,
    val mode: OrderListItemsMode,
) : Serializable
