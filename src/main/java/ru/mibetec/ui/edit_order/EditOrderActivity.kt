package ru.mibetec.ui.edit_order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.order.local.Order

/**
 * Hosts the order editing screen (EditOrderFragment) for one order, opened from the order details
 * once the courier confirms the client's changes. The pickers it opens go through its router.
 */
class EditOrderActivity : BaseActivity() {
    override val layoutResId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderId = intent?.getStringExtra(ORDER_ID_EXTRA)
        if (orderId == null) {
            finish()
            return
        }

        setContentView(R.layout.activity_container)
        // After recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            showFragment(EditOrderFragment.newInstance(orderId), ScreenAnimation.NONE)
        }
    }

    companion object {
        private const val ORDER_ID_EXTRA = "order_id"

        @JvmStatic
        fun start(context: Context, order: Order) {
            context.startActivity(
                Intent(context, EditOrderActivity::class.java).putExtra(ORDER_ID_EXTRA, order.id)
            )
        }
    }
}
