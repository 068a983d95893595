package com.zenberel.delivery.ui.orders.detail.delegates.address

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.ItemOrderDetailsAddressNotesBinding
import com.zenberel.delivery.ui.orders.OrderDetailsBase
import items.AddressNotesItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.TextViewUtils

/**
 * The adapter delegate to display the notes of an order address.
 */
fun addressNotesAdapterDelegate() = adapterDelegateViewBinding<AddressNotesItem, ViewTypedAdapter, ItemOrderDetailsAddressNotesBinding>(
    { inflater, parent -> ItemOrderDetailsAddressNotesBinding.inflate(inflater, parent, false) }
) {
    // The instructions' tag is the id of the point whose invisible-mile photo hints a tap opens (null without hints).
    binding.invisibleMileInstructions.setOnClickListener { view ->
        (view.tag as String?)?.let { (context as OrderDetailsBase).openInvisibleMileGallery(it) }
    }

    // Every field and tag is reassigned on each bind. Any field left out would show stale data
    // from the item previously bound to this recycled view.
    bind {
        val item = item

        binding.clientNoteLayout.isActivated = item.activated

        val clientNote = binding.clientNoteView
        TextViewUtils.setLinkableText(clientNote, item.noteText)
        clientNote.tag = item.noteTag

        val mileInstructions = binding.invisibleMileInstructions
        TextViewUtils.setTextOrGone(mileInstructions, item.mileInstructions)
        TextViewUtils.hideIfEmpty(mileInstructions)
        mileInstructions.tag = item.mileInstructionsTag
    }
}
