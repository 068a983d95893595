/*
 * Builds a Cicerone activity screen that opens one order batch by id, with no list refresh id.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen

class OrderBatchDetailsScreen(private val orderBatchId: Long) : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return OrderBatchDetailsActivity.createIntent(context, orderBatchId, null)
    }

}
