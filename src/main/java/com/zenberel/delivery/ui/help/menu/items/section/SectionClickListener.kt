/*
 * Forwards a click on a help section row to the callback, passing the id of the item the given
 * view holder has bound when the click happens.
 */
package com.zenberel.delivery.ui.help.menu.items.section

import android.view.View
import app.ui.binding.HelpSectionItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class SectionClickListener(
    private val onSectionClicked: (sectionId: Long) -> Unit,
    private val adapterDelegateViewBinding: AdapterDelegateViewBindingViewHolder<HelpSectionViewItem, HelpSectionItemBinding>
) : View.OnClickListener {
    override fun onClick(view: View) {
        onSectionClicked(adapterDelegateViewBinding.item.id)
    }

}
