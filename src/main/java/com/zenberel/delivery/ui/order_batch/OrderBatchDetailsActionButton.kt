/*
 * Holds one button's title, optional description, style and action, with equality and hashing over
 * all four fields, so instances built from the same data match.
 */
package com.zenberel.delivery.ui.order_batch

class OrderBatchDetailsActionButton(
    val title: CharSequence,
    val description: CharSequence?,
    val style: Style,
    val action: Action,
) {
    enum class Style {
        PRIMARY,
        DANGER,
    }

    enum class Action {
        ACCEPT,
        ABANDON,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderBatchDetailsActionButton) return false

        // CharSequence values compare by their own equals, so a String and a styled text with the
        // same characters are not equal.
        if (title != other.title) return false
        if (description != other.description) return false
        if (style != other.style) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null description hashes as 0.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + style.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderBatchDetailsActionButton(title=$title, description=$description, style=$style, action=$action)"
    }
}
