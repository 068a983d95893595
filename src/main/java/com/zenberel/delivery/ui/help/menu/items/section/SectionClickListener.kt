package com.zenberel.delivery.ui.help.menu.items.section

import android.view.View
import app.ui.binding.HelpSectionItemBinding
import yb.a_2

internal class SectionClickListener(
    private val onSectionClicked: (sectionId: Long) -> Unit,
    private val adapterDelegateViewBinding: a_2<HelpSectionViewItem, HelpSectionItemBinding>
) : View.OnClickListener {
    /**
     * The id is read when the click happens, not captured when the listener is built.
     */
    override fun onClick(view: View) {
        onSectionClicked(adapterDelegateViewBinding.d().id)
    }

}
