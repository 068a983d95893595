/*
 * Hosts the waiting-page flow: on a fresh start it inflates its layout and places a
 * WaitingPageFlowFragment in it with no animation, and the companion's createIntent builds the
 * intent other screens launch it with.
 */
package com.zenberel.delivery.ui.waiting_page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.ui.waiting_page.flow.WaitingPageFlowFragment
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation

class WaitingPageActivity : BaseActivity() {

    companion object navigator {

        fun createIntent(context: Context): Intent {
            return Intent(context, WaitingPageActivity::class.java)
        }
    }

    override val layoutResId = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.waiting_page_activity)

        // Skipped when state is restored, because the fragment manager brings back the existing
        // fragment and adding one again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(
                fragment = WaitingPageFlowFragment.create(),
                animation = ScreenAnimation.NONE
            )
        }
    }
}
