/*
 * Hosts OrderBatchDetailsFragment for one order batch, whose id comes from a deep link's last path
 * segment or from an intent extra. The companion builds the intent, and the lazy fields read it on
 * first use. The activity finishes when a cancellation message names the batch it shows.
 */
package com.zenberel.delivery.ui.order_batch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import cancellation.CancellationMessage
import com.zenberel.utils.isDeepLinkIntent
import com.zenberel.utils.lastDeepLinkSegment
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.order_list.local.RefreshId

class OrderBatchDetailsActivity : BaseActivity() {

    companion object {
        private const val ORDER_BATCH_ID_KEY = "order_batch_id"
        private const val ORDER_BATCH_LIST_REFRESH_ID_KEY = "order_batch_list_refresh_id"

        fun buildIntent(context: Context, orderBatchId: Long, refreshId: RefreshId?): Intent {
            return Intent(context, OrderBatchDetailsActivity::class.java).apply {
                putExtra(ORDER_BATCH_ID_KEY, orderBatchId)
                putExtra(ORDER_BATCH_LIST_REFRESH_ID_KEY, refreshId)
            }
        }

        fun start(context: Context, orderBatchId: Long, refreshId: RefreshId?) {
            // start and createIntent both go through buildIntent, so the extra keys are written in
            // one place.
            context.startActivity(createIntent(context, orderBatchId, refreshId))
        }

        fun createIntent(context: Context, orderBatchId: Long, refreshId: RefreshId?): Intent {
            return buildIntent(context, orderBatchId, refreshId)
        }
    }
    private val orderBatchId by lazy {
        if (intent.isDeepLinkIntent()) {
            // Throws if the link has no last segment or if that segment is not a number.
            intent.lastDeepLinkSegment()!!.toLong()
        } else {
            // Throws when there are no extras; extras that lack the key give 0.
            intent?.extras?.getLong(ORDER_BATCH_ID_KEY)!!
        }
    }
    private val orderBatchListRefreshId by lazy {
        // Null when the extra is absent or of another type.
        intent?.extras?.getSerializable(ORDER_BATCH_LIST_REFRESH_ID_KEY) as? RefreshId
    }
    override val layoutResId: Int get() = my.delivery.R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_batch_details_activity)
        // On recreation the system restores the earlier fragment, so adding another would stack a
        // duplicate.
        if (savedInstanceState == null) {
            showFragment(
                OrderBatchDetailsFragment.newInstance(orderBatchId, orderBatchListRefreshId),
                ScreenAnimation.NONE
            )
        }
    }

    override fun onCancellation(cancellationMessage: CancellationMessage) {
        super.onCancellation(cancellationMessage)
        when (cancellationMessage) {
            is CancellationMessage.OrderBatchCancelled -> {
                // The id is compared as a string, so the numeric id is converted first.
                if (cancellationMessage.orderBatchId == orderBatchId.toString()) {
                    finish()
                }
            }

            else -> {
            }
        }
    }
}
