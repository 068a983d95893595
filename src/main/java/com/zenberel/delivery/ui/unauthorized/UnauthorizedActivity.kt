/*
 * Hosts the pre-authorization flow in a single container activity. The companion builds an intent
 * that carries an optional logout reason and a skip-restore flag, starts it and then finishes the
 * caller along with the activities below it that share its affinity. On a fresh creation the
 * activity reads both extras back and opens UnauthorizedFlowFragment with them, so the extra keys
 * at the bottom must match on both sides.
 */
package com.zenberel.delivery.ui.unauthorized

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.courier.local.models.LogoutReason

class UnauthorizedActivity : BaseActivity() {
    companion object LAUNCHER {

        fun createIntent(
            context: Context,
            logoutReason: LogoutReason? = null,
            skipRestoreSession: Boolean = false
        ): Intent = Intent(context, UnauthorizedActivity::class.java)
            .putExtra(EXTRA_LOGOUT_REASON, logoutReason)
            .putExtra(EXTRA_SKIP_RESTORE_SESSION, skipRestoreSession)

        fun launch(activity: Activity): Unit = launchClearingTask(activity)

        fun launchWithReason(activity: Activity, reason: LogoutReason?): Unit =
            launchClearingTask(activity, reason)

        fun launchClearingTask(
            activity: Activity,
            logoutReason: LogoutReason? = null,
            skipRestoreSession: Boolean = false
        ) {
            // The new activity is started first, and then the caller and the activities below it
            // with the same affinity are finished, so this flow becomes the only screen in the
            // back stack.
            activity.startActivity(createIntent(activity, logoutReason, skipRestoreSession))
            activity.finishAffinity()
        }
    }

    override val layoutResId: Int = R.id.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // The flow fragment is opened only on first creation, because after recreation the
        // fragment manager restores it and opening it again would stack a duplicate.
        if (savedInstanceState == null) {
            // The safe cast gives null when the extra is missing or is not a LogoutReason, instead
            // of throwing.
            val logoutReason = intent.getSerializableExtra(EXTRA_LOGOUT_REASON) as? LogoutReason

            openScreen(
                UnauthorizedFlowFragment.newInstance(
                    logoutReason,
                    intent.getBooleanExtra(EXTRA_SKIP_RESTORE_SESSION, false)
                ),
                animation = ScreenAnimation.NONE
            )
        }
    }
}

private const val EXTRA_LOGOUT_REASON = "extras.logout_reason"
private const val EXTRA_SKIP_RESTORE_SESSION = "extras.skip_restore_session"
