/*
 * Describes what the notifications screen draws: a title plus exactly one body variant. Content
 * carries a flat list of date headers, notifications and an optional trailing progress row. Each
 * item exposes a key.
 */
package com.zenberel.delivery.ui.notifications.viewmodel

data class NotificationsViewState(
    val title: String,
    val body: Body,
) {
    sealed interface Body {
        object Loading : Body

        object Empty : Body

        data class Content(
            val isRefreshingList: Boolean,
            val items: List<ListItem>,
        ) : Body

        data class FullScreenError(
            val text: String,
            val button: String,
        ) : Body
    }

    sealed interface ListItem {
        val key: String

        data class Header(
            override val key: String,
            val title: String,
        ) : ListItem

        data class Notification(
            override val key: String,
            val id: Long,
            val time: String,
            val text: String,
        ) : ListItem

        /**
         * Its key is fixed, which fits the one progress row buildState ever adds.
         */
        object ProgressItem : ListItem {
            override val key: String = "Progress"
        }
    }
}
