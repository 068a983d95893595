package com.zenberel.delivery.notifications.display

import android.app.NotificationManager
import android.content.Context
import app.App

/**
 * Looks up the system [NotificationManager].
 */
internal object NotificationManagerLookup : () -> NotificationManager {
    /**
     * Fetched from App's instance on every call; nothing is cached here.
     */
    override fun invoke(): NotificationManager =
        App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
