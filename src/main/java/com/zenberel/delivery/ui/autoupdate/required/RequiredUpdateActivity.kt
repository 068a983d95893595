/*
 * Hosts the blocking update screen. start() launches it, and onCreate inflates the layout and adds
 * RequiredUpdateFragment. Back presses are swallowed, so the user cannot leave with back. Every
 * resume logs the OtherScreen analytics event.
 */
package com.zenberel.delivery.ui.autoupdate.required

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.OtherScreen

class RequiredUpdateActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, RequiredUpdateActivity::class.java))
    }

    override val layoutResId = R.id.rootView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.required_update_activity)
        // On recreation the fragment manager restores the fragment already shown, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showScreen(RequiredUpdateFragment.create(), ScreenAnimation.NONE)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(OtherScreen)
    }

    override fun onBackPressed() {
        // ignore back
    }
}
