/*
 * Handles clicks on action rows by running the action of the item bound to the holder at the
 * moment of the click.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.BannedItemActionBinding
import items.ActionItem

class ActionClickListener(private val viewBinding: AdapterDelegateViewBindingViewHolder<ActionItem, BannedItemActionBinding>) : View.OnClickListener {
    override fun onClick(v: View) {
        viewBinding.item.action.invoke()
    }
}
