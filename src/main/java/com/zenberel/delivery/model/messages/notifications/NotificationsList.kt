package com.zenberel.delivery.model.messages.notifications

import com.zenberel.delivery.model.Pageable
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.util.Collections
import ru.mibetec.base.logging.logError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.observeOnUi

class NotificationsList(
    private val api: NotificationsApi,
) : Pageable<Notification>() {

    companion object {
        private const val TAG = "NotificationsList"
    }

    var unreadNotificationsCount = 0

    private var items: List<Notification> = mutableListOf()

    private var nextPage: Int = 1
    private var canLoadMore = false

    override fun canLoadMore(): Boolean = canLoadMore

    override fun getItems(): List<Notification> {
        return Collections.unmodifiableList(items)
    }

    override fun getTimeBetweenUpdates(): Long = 0

    override fun performPaging(): ApiErrorCode? {
        return try {
            val response = api.notifications(nextPage, 20).execute()
            when {
                response.isSuccessful -> {
                    val resBody =
                            response.body() ?: error("body should not be empty in successful response")
                    // An empty page stops paging, so a last full page costs one more request.
                    canLoadMore = resBody.notifications.isNotEmpty()
                    // Builds a new list, so views returned earlier by getItems stay unchanged.
                    items = items + resBody.notifications.map { it.toNotification() }
                    unreadNotificationsCount = resBody.unreadNotificationsCount
                    // Advanced only on success, so a failed call retries the same page.
                    nextPage++
                    null
                }
                else -> {
                    ApiErrorCode.UNKNOWN_ERROR
                }
            }
        } catch (e: IOException) {
            // Caught before Exception, so I/O failures report NETWORK_ERROR.
            logError(e, TAG) { "cannot update messages list" }
            ApiErrorCode.NETWORK_ERROR
        } catch (e: ApiException) {
            logError(e, TAG) { "cannot update messages list" }
            e.error.primaryCode ?: ApiErrorCode.UNKNOWN_ERROR
        } catch (e: Exception) {
            logError(e, TAG) { "cannot update messages list" }
            ApiErrorCode.UNKNOWN_ERROR
        }
    }

    override fun performUpdate(): ApiErrorCode? {
        // Drops loaded items so the reload replaces rather than appends.
        items = mutableListOf()
        nextPage = 1
        return performPaging()
    }

    private var setLastReadNotificationDisposable: Disposable? = null

    fun setLastReadNotification(notification: Notification) {
        val req = SetLastReadNotificationRequest(
            messageId = notification.messageId,
        )
        // Cancels the pending call so only the latest result can reset the count.
        setLastReadNotificationDisposable?.dispose()
        setLastReadNotificationDisposable = api.setLastReadNotification(req).observeOnUi()
                .subscribe({
                    // Clears the unread count only when the marked item is the last loaded.
                    if (notification.messageId == items.last().messageId) {
                        unreadNotificationsCount = 0
                        notifyUpdateComplete()
                    }
                }, {
                    logError(it, TAG) { "failed to set last read notification: $notification" }
                })
    }
}
