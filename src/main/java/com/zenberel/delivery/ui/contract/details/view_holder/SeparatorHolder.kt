/*
 * Builds an adapter delegate for EmptyItem that only inflates the separator layout, so the row's
 * look comes entirely from that layout.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import app.ui.binding.SeparatorBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import summary.EmptyItem

fun separatorAdapterDelegate() = adapterDelegateViewBinding<EmptyItem, ViewTypedAdapter, SeparatorBinding>(
    { layoutInflater, root -> SeparatorBinding.inflate(layoutInflater, root, false) }
) {
    // A separator has no data to bind
}
