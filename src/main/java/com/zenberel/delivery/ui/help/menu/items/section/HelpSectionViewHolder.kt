/*
 * Builds the adapter delegate for help section rows in a mixed list. It claims only
 * HelpSectionViewItem entries and inflates the row binding. Each view holder gets one listener
 * that reports the bound section's id. Every bind shows the section name and turns the arrow to
 * match the expanded state.
 */
package com.zenberel.delivery.ui.help.menu.items.section

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HelpSectionItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun helpSectionAdapterDelegate(
    onSectionClicked: (sectionId: Long) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<HelpSectionViewItem, ViewTypedAdapter, HelpSectionItemBinding>(
        { inflater: LayoutInflater, parent: ViewGroup -> HelpSectionItemBinding.inflate(inflater, parent, false) },
        { item: ViewTypedAdapter, _: List<ViewTypedAdapter>, _: Int ->
            item is HelpSectionViewItem
        },
        block = fun AdapterDelegateViewBindingViewHolder<HelpSectionViewItem, HelpSectionItemBinding>.() {

            // The listener is set once per holder, not in bind, and reads the holder's item at
            // click time, so a recycled row reports the section it currently shows.
            binding.root.setOnClickListener(SectionClickListener(onSectionClicked, this))

            bind {
                binding.nameView.text = item.name
                // 180 degrees flips the arrow for an expanded section, and 0 leaves it as drawn.
                binding.expandArrowView.rotation = if (item.isExpanded) 180f else 0f
            }
        },
        layoutInflater = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
