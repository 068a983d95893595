package notifications

import org.joda.time.DateTime

/**
 * Хранилище уведомлений
 */
interface ScreenNotificationStore {

    /**
     * Returns null when the store holds no notifications.
     */
    fun getLatest(): ScreenNotification?

    fun findById(id: Long): ScreenNotification?

    fun insert(notification: ScreenNotification): Long

    fun clear()

    fun deleteBefore(time: DateTime)
}
