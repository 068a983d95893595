package com.zenberel.delivery.notifications.display

import android.app.NotificationManager
import android.content.Context
import com.zenberel.delivery.DApplication

/**
 * Looks up the system [NotificationManager].
 */
internal object NotificationManagerLookup : () -> NotificationManager {
    /**
     * Fetched from DApplication's instance on every call; nothing is cached here.
     */
    override fun invoke(): NotificationManager =
        DApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
