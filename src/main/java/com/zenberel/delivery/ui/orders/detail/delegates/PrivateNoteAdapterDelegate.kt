/*
 * Builds an adapter delegate that shows a PrivateNoteItem as one text block. For active or
 * completed orders, the private note and the HTML-parsed mibetec note are joined with a line
 * break, phone numbers become links, and the container is hidden when both notes are empty. Other
 * order types always hide the container. After each bind the item's highlight state is applied to
 * the container, whether it is visible or not.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.PrivateNoteBinding
import my.delivery.R
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.Order
import viewitems.PrivateNoteHighlight
import viewitems.PrivateNoteItem
import views.ViewUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The view-type check accepts only PrivateNoteItem. The long-click listener is set once per view
 * holder, while the bind lambda runs for each item.
 */
fun privateNoteViewItemDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<PrivateNoteItem, ViewTypedAdapter, PrivateNoteBinding>(
            { layoutInflater: LayoutInflater, parent: ViewGroup -> PrivateNoteBinding.inflate(layoutInflater, parent, false) },
            { item, items, position -> item is PrivateNoteItem },
            block = {
                val viewHolder = this
                viewHolder.binding.clientNotes.setOnLongClickListener { v ->
                    viewHolder.binding.clientNotes.setCursorVisible(true)
                    // Returning false leaves the long press unconsumed, so the text view's own
                    // long-press handling still runs after the cursor is turned on.
                    false
                }
                viewHolder.bind { _ ->
                    // Notes are shown only for active and completed orders
                    if (viewHolder.item.orderType() == Order.Type.ACTIVE || viewHolder.item.orderType() == Order.Type.COMPLETED) {
                        // Starting empty lets the checks below add the line break only when both
                        // notes exist. For example, "Call at gate" and "<b>Code 12</b>" become
                        // "Call at gate\nCode 12", with Code 12 in bold.
                        var privateNote: CharSequence = ""
                        if (!TextUtils.isEmpty(viewHolder.item.privateNote())) {
                            privateNote = TextUtils.concat(privateNote, viewHolder.item.privateNote())
                        }
                        if (!TextUtils.isEmpty(viewHolder.item.mibetecNote())) {
                            if (privateNote.isNotEmpty()) {
                                privateNote = TextUtils.concat(privateNote, "\n")
                            }
                            // Html.fromHtml returns styled text, and TextUtils.concat keeps those
                            // spans in the joined result.
                            privateNote = TextUtils.concat(privateNote, Html.fromHtml(viewHolder.item.mibetecNote()))
                        }
                        if (privateNote.isNotEmpty()) {
                            viewHolder.binding.container.visibility = View.VISIBLE
                            viewHolder.binding.clientNotes.text = privateNote
                            // Linkify scans the text already set, so it must run after the
                            // assignment above.
                            Linkify.addLinks(viewHolder.binding.clientNotes, Linkify.PHONE_NUMBERS)
                        } else {
                            viewHolder.binding.container.visibility = View.GONE
                        }
                    } else {
                        viewHolder.binding.container.visibility = View.GONE
                    }
                    // Every bind resets the highlight, so a recycled holder never keeps the colour
                    // or enabled state of an earlier item.
                    bind(viewHolder.binding, viewHolder.item.highlight())
                }
            },
            layoutInflater = { parentView: ViewGroup -> LayoutInflater.from(parentView.context) }
    )
}

/**
 * Public entry point for highlight styling. It only delegates to applyHighlight.
 */
fun bind(binding: PrivateNoteBinding, highlight: PrivateNoteHighlight) {
    applyHighlight(binding, highlight)
}

/**
 * A highlighted note gets a disabled container with a yellow background. Otherwise the container
 * is enabled again and made transparent.
 */
private fun applyHighlight(binding: PrivateNoteBinding, highlight: PrivateNoteHighlight) {
    if (highlight.isHighlighted()) {
        ViewUtils.setEnabled(binding.container, false)
        binding.container.setBackgroundColor(binding.container.resources.getColor(R.color.yellow))
    } else {
        ViewUtils.setEnabled(binding.container, true)
        binding.container.setBackgroundColor(Color.TRANSPARENT)
    }
}
