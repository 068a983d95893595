/*
 * Builds an adapter delegate that inflates the hint layout and shows a HintItem's text in it.
 */
package com.zenberel.delivery.ui.contract.manualassign.view_holders

import app.ui.binding.ManualAssignItemHintBinding
import items.HintItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun hintAdapterDelegate() =
    newAdapterDelegate<HintItem, ViewTypedAdapter, ManualAssignItemHintBinding>(
        { inflater, parent -> ManualAssignItemHintBinding.inflate(inflater, parent, false) }
    ) {
        // The text is set on every bind, so a recycled view shows the current item's hint.
        bind {
            with(binding) {
                text.text = item.text
            }
        }
    }
