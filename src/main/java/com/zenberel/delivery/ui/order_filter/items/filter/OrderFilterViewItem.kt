/*
 * Holds the immutable data for one toggleable order filter row, whose subtitle may be null.
 */
package com.zenberel.delivery.ui.order_filter.items.filter

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class OrderFilterViewItem(
    val orderFilterId: Int,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val isChecked: Boolean
) : ViewTypedAdapter()
