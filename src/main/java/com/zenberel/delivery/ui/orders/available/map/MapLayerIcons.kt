/*
 * Maps each map layer to its drawable icon. The when has no else branch, so adding a MapLayer
 * constant breaks compilation until it is given an icon here.
 */
package com.zenberel.delivery.ui.orders.available.map

import my.delivery.R
import ru.mibetec.model.courier.local.models.MapLayer

val MapLayer.iconResId: Int
    get() {
        return when (this) {
            MapLayer.ORDERS -> R.drawable.ic_wallet_outlined
            MapLayer.DEMAND_HEATMAP -> R.drawable.ic_hex_outlined
            MapLayer.PRICE_SURGE_HEATMAP -> R.drawable.ic_flash_on
        }
    }
