/*
 * Holds what the list shows when it has no items. When the button is tapped, the fragment passes
 * the button's type back to the presenter.
 */
package com.zenberel.delivery.ui.orders.available.list

data class AvailableOrdersEmptyState(
    val title: CharSequence? = null,
    val message: CharSequence,
    val isLoadingIndicatorVisible: Boolean = false,
    val isPullToRefreshEnabled: Boolean = false,
    val button: Button? = null
) {
    data class Button(
        val title: CharSequence,
        val type: ButtonType,
    )

    sealed class ButtonType {
        object Retry : ButtonType()
        /**
         * The only button type that carries a value.
         */
        class OpenUrl(val url: String) : ButtonType()
        object Support : ButtonType()
        object Close : ButtonType()
        object Cancel : ButtonType()
        object Dismiss : ButtonType()
        object Confirm : ButtonType()
    }
}
