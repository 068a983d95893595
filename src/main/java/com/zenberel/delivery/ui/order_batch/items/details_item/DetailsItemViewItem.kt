/*
 * Holds display-ready values for one details row; the secondary constructor derives them from a
 * DetailItem, passing each text through ApiTemplateFormatter.
 */
package com.zenberel.delivery.ui.order_batch.items.details_item

import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.base.model.templates.local.DetailItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import templates.ApiTemplateFormatter

data class DetailsItemViewItem(
    val icon: DetailIcon?,
    val primaryText: CharSequence,
    val secondaryText: CharSequence?,
    val mutedText: CharSequence?
) : ViewTypedAdapter() {

    constructor(
        item: DetailItem,
        formatter: ApiTemplateFormatter
    ) : this(
        icon = item.icon,
        primaryText = formatter.format(
            item.primaryText,
            DateFormatter.Format.DATE_TIME_MEDIUM,
            DateFormatter.IntervalFormat.FULL
        ),
        secondaryText = item.secondaryText?.let { formatter.format(it) },
        mutedText = item.mutedText?.let { formatter.format(it) }
    )
}
