/*
 * Holds one abandon reason's id, display name and selection flag as a list row. The view type id
 * routes it to the abandon-reason delegate.
 */
package com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason

import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order_batch.local.AbandonReason

/**
 * Represents a possible order batch abandon reason
 */
data class AbandonReasonViewItem(
    val id: Long,
    val name: String,
    val isSelected: Boolean
) : ViewTypedAdapter() {
    override fun getViewType(): Int = R.id.order_batch_abandon_reason_vh

    /**
     * Copies id and name from an AbandonReason, while the caller supplies the selection flag.
     */
    constructor(reason: AbandonReason, isSelected: Boolean) : this(
        reason.id,
        reason.name,
        isSelected
    )
}
