package com.zenberel.delivery.ui.orders

import android.content.Context
import android.content.Intent
import navigation.Screen

class OrderDetailsScreen(
    private val id: String
) : Screen {
    override fun createIntent(context: Context): Intent {
        // Only the order id varies here. The last argument is always null.
        return OrderDetailsActivity.getAvailableFromMapIntent(context, id, null)
    }
}
