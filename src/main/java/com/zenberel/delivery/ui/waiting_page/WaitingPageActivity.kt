package com.zenberel.delivery.ui.waiting_page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowFragment
import my.delivery.R
import ru.mibetec.base.ui.base.FlowNavigator
import ru.mibetec.base.ui.base.ScreenAnimation

class WaitingPageActivity : BaseActivity() {

    companion object WaitingPageNavigator {

        fun createIntent(context: Context): Intent {
            return Intent(context, WaitingPageActivity::class.java)
        }
    }

    override val rootViewId = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.waiting_page_activity)

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // flow itself and a second call would add another copy.
        if (savedInstanceState == null) {
            FlowNavigator.showFlow(
                activity = this,
                flow = WaitingPageFlowFragment.create(),
                screenAnimation = ScreenAnimation.NONE
            )
        }
    }
}
