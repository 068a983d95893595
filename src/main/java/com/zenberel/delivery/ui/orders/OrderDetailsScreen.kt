/*
 * Navigation screen that opens the order details activity for one order id, through the map intent
 * with refresh and null as its third argument.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class OrderDetailsScreen(
    private val id: String
) : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return OrderDetailsActivity.createMapIntentWithRefresh(context, id, null)
    }
}
