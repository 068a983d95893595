/*
 * Builds the adapter delegate for extra help rows: it inflates the shared help row binding and
 * claims only HelpExtraViewItem entries. The click listener is set once per created holder and
 * reports the id of whichever item is bound at tap time.
 */
package com.zenberel.delivery.ui.help.menu.items.extra

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.HelpListItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

fun helpExtraAdapterDelegate(
    onExtraClicked: (String) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<HelpExtraViewItem, ViewTypedAdapter, HelpListItemBinding>(
        { layoutInflater, root -> HelpListItemBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is HelpExtraViewItem },
        block = {
            binding.root.setOnClickListener {
                onExtraClicked.invoke(item.id)
            }
            bind {
                binding.text.text = item.name
                // A null icon passes 0, which clears any left drawable kept from a recycled row.
                binding.text.setCompoundDrawablesWithIntrinsicBounds(item.icon ?: 0, 0, 0, 0)
            }
        },
        layoutInflater = {
            LayoutInflater.from(it.context)
        }
    )
