package com.zenberel.delivery.ui.orders.available.list

/**
 * Only message is required. The defaults give no title, no loading indicator, pull-to-refresh off
 * and no button.
 */
data class AvailableOrdersEmptyState(
    val title: CharSequence? = null,
    val message: CharSequence,
    val isLoadingIndicatorVisible: Boolean = false,
    val isPullToRefreshEnabled: Boolean = false,
    val button: Button? = null
) {
    data class Button(
        val title: CharSequence,
        val type: ButtonType2,
    )

    /**
     * Only OpenUrl carries data (its url). The other cases are singleton objects, so they compare
     * by identity.
     */
    sealed class ButtonType2 {
        object Retry : ButtonType2()
        class OpenUrl(val url: String) : ButtonType2()
        object Support : ButtonType2()
        object Close : ButtonType2()
        object Cancel : ButtonType2()
        object Dismiss : ButtonType2()
        object Confirm : ButtonType2()
    }
}
