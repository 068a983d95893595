package com.zenberel.delivery.notifications.action_push

import android.content.Context
import app.ui.BaseActivity
import io.reactivex.Completable

/**
 * In ScreenNotificationManager, handleNotification swallows all errors, while the load step of the
 * other two methods can still fail.
 */
interface ScreenNotificationHandler {
    /**
     * Parses screen notification from push message action and processes according to execution type.
     */
    fun handleNotification(
        context: Context,
        notificationExtras: Map<String, String>
    ): Completable

    /**
     * Shows last pending screen notification on top of specified activity if it's not finishing.
     * Marks notification as displayed even if user doesn't complete action.
     */
    fun showPendingNotification(context: BaseActivity): Completable

    /**
     * Shows screen-notification with specified id on top of specified activity if it's not finishing.
     */
    fun showNotification(context: BaseActivity, notificationId: Long): Completable
}
