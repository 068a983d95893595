/*
 * Hosts MainFragment and routes incoming intents to it. On first creation it reads the start path,
 * working-hint flag, notification and rating text from the intent and builds the fragment from
 * them. Later intents arrive in onNewIntent, which hands a non-blank path to the fragment already
 * attached. Intents whose data the session tracker accepts also go to openChatFromUrl. The
 * companion builds intents with fixed extra keys and clear-top, single-top flags, so a running
 * instance is reused.
 */
package com.zenberel.delivery.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.ui.BaseActivity
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.main.view.MainFragment
import com.zenberel.utils.isDeepLinkIntent
import my.delivery.R

class MainActivity : BaseActivity() {

    override val layoutResId = R.id.container

    /**
     * Reads the extra from whatever getIntent() returns at access time; nothing is cached.
     */
    private val notification: Notification? by NotificationExtraDelegate(INTENT_PARAM_NOTIFICATION)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // Skipped on recreation, where the fragment manager restores the fragment; replacing it
        // again would drop its state and repeat the deep link.
        if (savedInstanceState == null) {
            with(intent) {
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        MainFragment.newInstance(
                            initialPath = getInitialPath(this),
                            showWorkingHint = shouldShowWorkingHint(this),
                            notification = notification,
                            ratingChangedNotification = getRatingChangedNotification()
                        )
                    )
                    .commit()
                // The fragment is added first, so a deep link on cold start still leaves
                // MainFragment in the container.
                if (isDeepLink(this)) {
                    handleDeepLink(this)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A deep-link intent never reaches openPath, even if it also carries a path.
        if (isDeepLink(intent)) {
            handleDeepLink(intent)
        } else {
            // A missing or blank path does nothing; an intent built for MainPath.Root carries ""
            // and is ignored here.
            getInitialPath(intent)
                .takeIf { !it.isNullOrBlank() }
                ?.let { path ->
                    supportFragmentManager.fragments
                        .filterIsInstance<MainFragment>()
                        .firstOrNull()
                        ?.openPath(path, shouldShowWorkingHint(intent),
                            intent.getSerializableExtra(INTENT_PARAM_NOTIFICATION) as? Notification)
                }
        }
    }

    private fun getInitialPath(intent: Intent): String? {
        return if (intent.isDeepLinkIntent()) {
            intent.data?.toString()
        } else {
            intent.getStringExtra(INTENT_PARAM_INITIAL_PATH)
        }
    }

    private fun getRatingChangedNotification(): String? =
        intent.getStringExtra(INTENT_RATING_CHANGED_NOTIFICATION)

    private fun shouldShowWorkingHint(intent: Intent) =
        intent.getBooleanExtra(INTENT_PARAM_SHOW_WORKING_HINT, false)

    /**
     * The !! relies on isDeepLink having returned true, which requires non-null data.
     */
    private fun handleDeepLink(intent: Intent) = sessionTracker.openChatFromUrl(intent.data!!.encodedPath, this)

    // True when the intent carries data whose path the session tracker can handle
    private fun isDeepLink(intent: Intent?): Boolean {
        val data: Uri = intent?.data ?: return false
        return sessionTracker.handleDeepLink(data.encodedPath)
    }

    companion object {
        const val INTENT_PARAM_INITIAL_PATH = "INTENT_PARAM_INITIAL_PATH"
        const val INTENT_PARAM_SHOW_WORKING_HINT = "INTENT_PARAM_SHOW_WORKING_HINT"
        const val INTENT_PARAM_NOTIFICATION = "INTENT_PARAM_NOTIFICATION"
        const val INTENT_RATING_CHANGED_NOTIFICATION = "INTENT_RATING_CHANGED_NOTIFICATION"

        @JvmStatic
        fun createIntent(context: Context): Intent = buildIntent(context)

        @JvmStatic
        fun start(context: Context) = startWithPath(context)

        @JvmStatic
        fun startWithPath(context: Context, path: MainPath = MainPath.Root) =
            context.startActivity(buildIntent(context, path))

        fun buildIntent(
            context: Context,
            path: MainPath = MainPath.Root,
            showWorkingHint: Boolean = false,
            notification: Notification? = null,
            ratingChangedNotification: String? = null
        ): Intent = Intent(context, MainActivity::class.java).apply {
            putExtra(INTENT_PARAM_INITIAL_PATH, path.link)
            putExtra(INTENT_PARAM_NOTIFICATION, notification)
            putExtra(INTENT_PARAM_SHOW_WORKING_HINT, showWorkingHint)
            putExtra(INTENT_RATING_CHANGED_NOTIFICATION, ratingChangedNotification)
            // Clear-top together with single-top makes an existing instance receive the intent in
            // onNewIntent instead of being recreated.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }
}
