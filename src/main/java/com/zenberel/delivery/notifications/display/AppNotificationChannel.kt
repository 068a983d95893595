package com.zenberel.delivery.notifications.display

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import ru.mibetec.model.appconfig.AppConfigSource

/**
 * The app's notification channels. Each notification is posted to one of them; the system
 * channel is created from these values before the first notification on it.
 */
enum class AppNotificationChannel(
    val id: String,
    private val title: String,
    private val importance: Int,
    val isSoundEnabled: Boolean = true,
    val isVibrationEnabled: Boolean = true
) {
    NEW_ORDERS("new_orders", "New orders", NotificationManager.IMPORTANCE_HIGH),
    NEW_ORDERS_SILENT("new_orders_silent", "New orders (silent)", NotificationManager.IMPORTANCE_HIGH, isSoundEnabled = false),
    ON_DEMAND_ORDERS("on_demand_orders", "On-demand orders", NotificationManager.IMPORTANCE_HIGH),
    ORDER_ASSIGNED("order_assigned", "Assigned orders", NotificationManager.IMPORTANCE_HIGH),
    ORDER_CHANGES("order_changes", "Order changes", NotificationManager.IMPORTANCE_DEFAULT),
    ORDER_NEED_START_EXECUTION("order_need_start_execution", "Orders to start", NotificationManager.IMPORTANCE_HIGH),
    CONTRACT_CHANGES("contract_changes", "Contract changes", NotificationManager.IMPORTANCE_DEFAULT),
    PROFILE_STATUS("profile_status", "Profile status", NotificationManager.IMPORTANCE_DEFAULT),
    DEBT_REMINDER("debt_reminder", "Debt reminders", NotificationManager.IMPORTANCE_DEFAULT),
    RATING("rating", "Rating", NotificationManager.IMPORTANCE_DEFAULT),
    REFERRAL_PROGRAM("referral_program", "Referral program", NotificationManager.IMPORTANCE_DEFAULT),
    SIGNIFICANT("significant", "Important", NotificationManager.IMPORTANCE_HIGH),
    SUPPORT_LEGACY("support", "Personal messages", NotificationManager.IMPORTANCE_DEFAULT),
    LOCATION_TRACKING(
        "location_tracking", "Location tracking", NotificationManager.IMPORTANCE_LOW,
        isSoundEnabled = false, isVibrationEnabled = false
    );

    /** No channel has a sound of its own: null means the system default sound. */
    fun getCustomSound(): Uri? = null

    /** No channel has a pattern of its own: null means the system default vibration. */
    fun getCustomVibrationPattern(): LongArray? = null

    fun getLightColor(): Int = Color.WHITE

    /** Creates (or updates) the system channel; channels exist only from Android 8. */
    fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(id, title, importance)
        if (!isSoundEnabled) channel.setSound(null, null)
        channel.enableVibration(isVibrationEnabled)
        channel.enableLights(true)
        channel.lightColor = getLightColor()
        NotificationManagerLookup().createNotificationChannel(channel)
    }

    /** False when the user blocked notifications of the app or of this channel. */
    fun isChannelEnabled(context: Context): Boolean {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val channel = NotificationManagerLookup().getNotificationChannel(id) ?: return true
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    companion object {
        @JvmStatic
        fun createDefaultChannels() {
            values().forEach { it.createChannel() }
        }

        /** Deletes the system channels that no entry of this enum names any more. */
        @JvmStatic
        fun deleteOldChannels() {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val ids = values().map { it.id }.toSet()
            val manager = NotificationManagerLookup()
            manager.notificationChannels
                .filter { it.id !in ids && it.id != NotificationChannel.DEFAULT_CHANNEL_ID }
                .forEach { manager.deleteNotificationChannel(it.id) }
        }

        /** The new-orders channel: with sound when the courier turned sound on. */
        @JvmStatic
        fun getChannel(appConfigSource: AppConfigSource, isSoundEnabled: Boolean): AppNotificationChannel =
            if (isSoundEnabled) NEW_ORDERS else NEW_ORDERS_SILENT

        /** The channel of a new-order push: on-demand couriers get their own channel. */
        @JvmStatic
        fun orderChannel(appConfigSource: AppConfigSource, isOnDemand: Boolean): AppNotificationChannel =
            if (isOnDemand) ON_DEMAND_ORDERS else NEW_ORDERS

        /** The channel of the order popup notification, created before it is posted. */
        @JvmStatic
        fun prepareNewOrdersChannel(appConfigSource: AppConfigSource, isPriorityCourier: Boolean): AppNotificationChannel {
            val channel = if (isPriorityCourier) ON_DEMAND_ORDERS else NEW_ORDERS
            channel.createChannel()
            return channel
        }
    }
}
