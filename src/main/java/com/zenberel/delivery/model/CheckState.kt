package com.zenberel.delivery.model

/**
 * Check state of an order-details section, shown in its header's index badge: a caption still to
 * do, a done step with a text, or a done step without text.
 */
sealed class CheckState {
    data class Caption(val text: String) : CheckState()
    data class Text(val text: String) : CheckState()
    object Empty : CheckState()
}
