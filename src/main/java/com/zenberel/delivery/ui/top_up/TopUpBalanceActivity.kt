/*
 * Hosts the balance top-up flow. Callers build the intent through the companion, which stores the
 * source as a serializable extra. onCreate reads that extra back and opens the flow fragment with
 * no animation.
 */
package com.zenberel.delivery.ui.top_up

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.ui.top_up.flow.TopUpFlowFragment
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.events.TopUpEvents

class TopUpBalanceActivity : BaseActivity() {

    companion object LAUNCHER {

        fun createIntent(context: Context, source: TopUpEvents.Source): Intent {
            return Intent(context, TopUpBalanceActivity::class.java)
                .putExtra("source", source)
        }

        @JvmStatic
        fun start(context: Context, source: TopUpEvents.Source) {
            context.startActivity(createIntent(context, source))
        }
    }

    override val layoutResId: Int
        get() = R.id.rootView

    /**
     * The value is read lazily from the "source" extra, and the cast fails if the intent was not
     * built by createIntent.
     */
    val source: TopUpEvents.Source by lazy { intent.getSerializableExtra("source") as TopUpEvents.Source }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.top_up_balance_activity)

        // The fragment opens only on first creation, because after recreation the framework
        // restores the existing flow fragment.
        if (savedInstanceState == null) {
            openScreen(TopUpFlowFragment.newInstance(source), animation = ScreenAnimation.NONE)
        }
    }

}
