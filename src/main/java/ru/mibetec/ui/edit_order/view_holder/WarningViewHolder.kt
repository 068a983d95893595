/*
 * Builds an adapter delegate that inflates a WarningItemBinding for each WarningItem row; the
 * binding block is empty, so rows show only static layout content.
 */
package ru.mibetec.ui.edit_order.view_holder

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.WarningItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import warning.WarningItem

fun warningAdapterDelegate() = adapterDelegateViewBinding<WarningItem, ViewTypedAdapter, WarningItemBinding>(
    { inflater, parent -> WarningItemBinding.inflate(inflater, parent, false) }
) { }
