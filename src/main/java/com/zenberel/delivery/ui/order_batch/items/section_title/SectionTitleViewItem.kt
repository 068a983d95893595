package com.zenberel.delivery.ui.order_batch.items.section_title

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * A section heading of the batch details list (active and completed addresses).
 */
data class SectionTitleViewItem(
    val text: CharSequence
) : ViewTypedAdapter()
