/*
 * Hosts the notification settings fragment in an activity of its own. start launches the activity
 * from any context, and the fragment is added only on first creation.
 */
package com.zenberel.delivery.ui.notification_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation

class NotificationSettingsActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }

    private val rootViewId = R.id.rootView

    override val layoutResId: Int
        get() = rootViewId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.migration_required_activity)

        // On recreation the system restores the existing fragment, so adding another one here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(NotificationSettingsFragment.newInstance(), ScreenAnimation.NONE)
        }
    }
}
