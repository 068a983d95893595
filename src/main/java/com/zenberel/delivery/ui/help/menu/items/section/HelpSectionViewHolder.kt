package com.zenberel.delivery.ui.help.menu.items.section

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HelpSectionItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import xb.c_2
import yb.a_2
import yb.b_2

/**
 * Builds the delegate for help section rows. It claims only HelpSectionViewItem entries, and a tap
 * reports the row's section id.
 */
fun helpSectionAdapterDelegate(
    onSectionClicked: (sectionId: Long) -> Unit
): c_2<List<ViewTypedAdapter>> {
    return b_2(
        { inflater: LayoutInflater, parent: ViewGroup -> HelpSectionItemBinding.inflate(inflater, parent, false) },
        { item: ViewTypedAdapter, _: List<ViewTypedAdapter>, _: Int ->
            item is HelpSectionViewItem
        },
        fun a_2<HelpSectionViewItem, HelpSectionItemBinding>.() {

            b().root.setOnClickListener(SectionClickListener(onSectionClicked, this))

            a {
                b().nameView.text = d().name
                // The arrow is turned 180 degrees while the section is expanded.
                b().expandArrowView.rotation = if (d().isExpanded) 180f else 0f
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) }
    )
}
