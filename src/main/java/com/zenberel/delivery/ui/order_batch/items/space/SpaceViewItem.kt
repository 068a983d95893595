/*
 * Describes a spacer row by its height in dp and whether it draws a horizontal divider.
 */
package com.zenberel.delivery.ui.order_batch.items.space

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class SpaceViewItem(
    val heightDp: Int,
    val style: Style,
) : ViewTypedAdapter() {
    enum class Style {
        BLANK_SPACE,
        HORIZONTAL_DIVIDER
    }
}
