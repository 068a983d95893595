package notifications

import org.joda.time.DateTime

/**
 * Хранилище уведомлений
 */
interface ScreenNotificationStore {

    /**
     * The latest notification not yet displayed; null when the store holds none.
     */
    fun getLatest(): ScreenNotification?

    fun findById(id: Long): ScreenNotification?

    fun insert(notification: ScreenNotification): Long

    fun clear()

    fun deleteBefore(time: DateTime)
}
