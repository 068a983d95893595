/*
 * Builds the adapter delegate for section titles, which inflates the title layout and copies each
 * item's text into its title view on every bind.
 */
package com.zenberel.delivery.ui.order_batch.items.section_title

import app.ui.binding.OrdersBatchSectionTitleBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun sectionTitleAdapterDelegate() = adapterDelegateViewBinding<SectionTitleViewItem, ViewTypedAdapter, OrdersBatchSectionTitleBinding>(
    { layoutInflater, root -> OrdersBatchSectionTitleBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.titleView.text = item.text
    }
}
