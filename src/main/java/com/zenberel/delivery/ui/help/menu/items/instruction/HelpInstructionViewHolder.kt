/*
 * Builds the adapter delegate for help instruction rows: it uses the shared help row layout and
 * matches only HelpInstructionViewItem. The base padding is read from resources once per created
 * holder, while bind sets the name and indent again each time the holder is reused.
 */
package com.zenberel.delivery.ui.help.menu.items.instruction

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.HelpListItemBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.viewHolderDpToPx

fun helpInstructionAdapterDelegate(
    onInstructionClicked: (Long) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<HelpInstructionViewItem, ViewTypedAdapter, HelpListItemBinding>(
        { layoutInflater, root -> HelpListItemBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is HelpInstructionViewItem },
        block = {
            val defaultPadding = context.resources.getDimension(R.dimen.screen_margin).toInt()
            binding.root.setOnClickListener {
                onInstructionClicked.invoke(item.id)
            }
            bind {
                // The padding is set on every bind, so a reused second-level row drops back to
                // defaultPadding when it shows a first-level item.
                binding.text.text = item.name
                // Second-level instructions get an extra 32dp indent
                binding.text.setPaddings(defaultPadding + if (item.isSecondLevel) viewHolderDpToPx(this, 32) else 0)
            }
        },
        layoutInflater = {
            LayoutInflater.from(it.context)
        }
    )
