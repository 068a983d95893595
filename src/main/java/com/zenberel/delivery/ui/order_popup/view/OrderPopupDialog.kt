package com.zenberel.delivery.ui.order_popup.view

/**
 * Represents an Alert Dialog
 * @param [message] plain string
 * @param [positiveButton] positive dialog button
 * @param [negativeButton] negative dialog button
 * @param [activityChangeComment] rating change text; the rating block is hidden when null
 */
data class OrderPopupDialog(
    val icon: Icon,
    val title: String?,
    val message: String?,
    val positiveButton: Button?,
    val negativeButton: Button?,
    val activityChangeComment: String?
) {

    /**
     * onClick runs when the matching dialog button in the popup view is tapped.
     */
    data class Button(
        val title: String,
        val onClick: () -> Unit
    )

    /**
     * The icon also decides which rating-change text is shown: SUCCESS shows the accept text,
     * WARNING shows the reject text.
     */
    enum class Icon {
        SUCCESS,
        WARNING
    }
}
