/*
 * ButtonType names the three visual styles for the bottom button.
 */
package com.zenberel.delivery.ui.order_bottom_button

enum class ButtonType {
    IMPORTANT,
    NORMAL,
    DARK
}
