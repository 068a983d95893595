/*
 * Turns a paged, updatable NotificationsList into view state for the notifications screen. On
 * attach it registers an update listener and a paging listener, then starts an update. Each
 * callback rebuilds the body from the list's current contents and republishes it, and failures
 * also publish a snackbar effect. Listeners are removed on detach, so onAttach and onDetach must
 * be called in pairs. User actions go straight to the list or the router.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.Pageable
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import navigation.Router
import my.delivery.R
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus

class NotificationsViewModel(
    private val list: NotificationsList,
    private val dateFormatter: DateFormatter2,
    private val screenFactory: ScreenFactory,
    private val router: Router,
    private val strings: Strings,
) : ViewModel<NotificationsViewState, NotificationsViewModel.Effect>() {

    /**
     * Every call rebuilds the body from the list's current contents.
     */
    override fun getInitialState(): NotificationsViewState =
        NotificationsViewState(
            title = strings.getString(R.string.notifications_title),
            body = buildState(),
        )

    /**
     * A non-empty list always yields Content, even if lastError is set or an update is running.
     * Only an empty list chooses between FullScreenError, Loading and Empty, in that priority.
     */
    private fun buildState(): NotificationsViewState.Body {
        return if (list.items.isNotEmpty()) {
            val isRefreshing = list.isUpdateInProgress
            val items = buildList {
                // Holds the previous item's calendar date and starts as null, so the first
                // notification always gets a header. Items dated D1, D1, D2 produce Header,
                // Notification, Notification, Header, Notification. Only consecutive same-day
                // items share a header.
                var lastDate: LocalDate? = null

                notificationsLoop@ for (notification in list.items) {
                    val date = notification.dateTime.toLocalDate()
                    // A date header starts each new day
                    if (lastDate != date) {
                        // The header key comes from the timestamp of the first notification of
                        // that day.
                        add(
                            NotificationsViewState.ListItem.Header(
                                key = "Header@${notification.dateTime}",
                                title = dateFormatter.format(
                                    DateFormatter.Format.DATE_SMART,
                                    notification.dateTime
                                ),
                            )
                        )
                        lastDate = date
                    }

                    // The key is built from messageId, so two notifications with the same id give
                    // two items with the same key.
                    add(
                        NotificationsViewState.ListItem.Notification(
                            key = "Notification@${notification.messageId}",
                            id = notification.messageId,
                            time = dateFormatter.format(DateFormatter.Format.TIME, notification.dateTime),
                            text = notification.text,
                        )
                    )
                }

                // The progress row is appended after all notifications, and only while a page is
                // loading.
                if (list.isPagingInProgress) {
                    add(NotificationsViewState.ListItem.ProgressItem)
                }
            }
            NotificationsViewState.Body.Content(
                isRefreshingList = isRefreshing,
                items = items,
            )
        } else {
            when {
                // The error check comes before the update check, so an empty list with a stored
                // error keeps showing the error while a retry update is running.
                list.lastError != null -> {
                    NotificationsViewState.Body.FullScreenError(
                        text = strings.getString(R.string.error_unknown),
                        button = strings.getString(R.string.retry)
                    )
                }
                list.isUpdateInProgress -> {
                    NotificationsViewState.Body.Loading
                }
                else -> {
                    NotificationsViewState.Body.Empty
                }
            }
        }
    }

    private val updateListener = object : Updatable.UpdateListener {
        override fun onUpdateStarted(updatable: Updatable) {
            updateState()
        }

        // The first item is taken as the newest. It is marked read only when the unread count is
        // positive and the list is non-empty.
        override fun onUpdated(updatable: Updatable) {
            updateState()
            // Mark the newest notification as read
            if (list.unreadNotificationsCount > 0) {
                val firstNotification = list.items.firstOrNull()
                if (firstNotification != null) {
                    list.setLastReadNotification(firstNotification)
                }
            }
        }

        // The error code is not used, and the user always sees the same generic update-failure
        // message.
        override fun onUpdateFailed(updatable: Updatable, error: ApiErrorCode) {
            updateState()
            publishEffect(
                Effect.ShowSnackbar(
                    strings.getString(R.string.notifications_update_error),
                    SnackbarPlus.Style.ERROR
                )
            )
        }
    }

    /**
     * Keeps the current title and replaces only the body.
     */
    private fun updateState() {
        publishState(state.copy(body = buildState()))
    }

    private val pagingListener = object : Pageable.PagingListener {
        override fun onPagingStarted(pageable: Pageable<*>) {
            updateState()
        }

        override fun onPageLoaded(pageable: Pageable<*>) {
            updateState()
        }

        override fun onPagingFailed(pageable: Pageable<*>, error: ApiErrorCode) {
            updateState()
            publishEffect(
                Effect.ShowSnackbar(
                    strings.getString(R.string.notifications_paging_error),
                    SnackbarPlus.Style.ERROR
                )
            )
        }
    }

    /**
     * Listeners are added before update() so that the callbacks fired by this first update are
     * received.
     */
    override fun onAttach() {
        super.onAttach()
        list.addOnUpdateListener(updateListener)
        list.addOnPagingListener(pagingListener)
        list.update()
    }

    override fun onDetach() {
        super.onDetach()
        list.removeOnUpdateListener(updateListener)
        list.removeOnPagingListener(pagingListener)
    }

    fun goBack() {
        router.exit()
    }

    /**
     * Does nothing when the list reports that it cannot load more.
     */
    fun loadMore() {
        if (list.canLoadMore()) {
            list.loadMore()
        }
    }

    /**
     * The URL is turned into a screen by the factory and pushed through the router.
     */
    fun openUrl(url: String) {
        router.navigateTo(screenFactory.createScreen(url))
    }

    fun refresh() {
        list.update()
    }

    /**
     * One-shot events for the fragment, which handles ShowSnackbar in handleEffect.
     */
    sealed interface Effect {
        data class ShowSnackbar(
            val message: String,
            val style: SnackbarPlus.Style,
        ) : Effect
    }
}
