/*
 * Builds an adapter delegate for RowItem rows: on each bind the mark goes into the sign view and
 * the value goes through TextViewUtils into the text view.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.viewholders

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.FullTariffDetailsDottedItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.TextViewUtils
import items.RowItem

/**
 * Shows a RowItem as its mark beside its value.
 */
fun dottedAdapterDelegate() =
    adapterDelegateViewBinding<RowItem, ViewTypedAdapter, FullTariffDetailsDottedItemBinding>(
        { inflater, parent -> FullTariffDetailsDottedItemBinding.inflate(inflater, parent, false) }
    ) {
        bind {
            binding.sign.text = item.mark
            binding.text.apply {
                TextViewUtils.bindText(binding.text, item.value)
                // Here this is binding.text, so decorate works on the view that bindText just
                // filled.
                TextViewUtils.decorate(this)
            }
        }
    }
