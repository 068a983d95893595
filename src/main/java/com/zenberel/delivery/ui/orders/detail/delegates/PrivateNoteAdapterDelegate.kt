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
import xb.c_2
import yb.a_2
import yb.b_2

fun privateNoteViewItemDelegate(): c_2<List<ViewTypedAdapter>> {
    return b_2(
            { layoutInflater: LayoutInflater, parent: ViewGroup -> PrivateNoteBinding.inflate(layoutInflater, parent, false) },
            { item, items, position -> item is PrivateNoteItem },
            { viewHolder: a_2<PrivateNoteItem, PrivateNoteBinding> ->
                viewHolder.b().clientNotes.setOnLongClickListener { v ->
                    viewHolder.b().clientNotes.setCursorVisible(true)
                    // Returning false leaves the long click unconsumed, so the view's default
                    // long-click handling still runs after the cursor is made visible.
                    false
                }
                viewHolder.a { item ->
                    // Notes are shown only for active and completed orders
                    if (viewHolder.d().orderType() == Order.Type.ACTIVE || viewHolder.d().orderType() == Order.Type.COMPLETED) {
                        // Starts empty so each note is appended only when present; with neither
                        // note, the block stays hidden.
                        var privateNote: CharSequence = ""
                        if (!TextUtils.isEmpty(viewHolder.d().privateNote())) {
                            privateNote = TextUtils.concat(privateNote, viewHolder.d().privateNote())
                        }
                        if (!TextUtils.isEmpty(viewHolder.d().mibetecNote())) {
                            // The newline goes only between two notes, so a lone second note gets
                            // no leading blank line.
                            if (privateNote.isNotEmpty()) {
                                privateNote = TextUtils.concat(privateNote, "\n")
                            }
                            // Only this note is parsed as HTML; the first is appended as plain
                            // text.
                            privateNote = TextUtils.concat(privateNote, Html.fromHtml(viewHolder.d().mibetecNote()))
                        }
                        if (privateNote.isNotEmpty()) {
                            viewHolder.b().container.visibility = View.VISIBLE
                            viewHolder.b().clientNotes.text = privateNote
                            // Runs after the text is set, because it scans the text currently in
                            // the view.
                            Linkify.addLinks(viewHolder.b().clientNotes, Linkify.PHONE_NUMBERS)
                        } else {
                            viewHolder.b().container.visibility = View.GONE
                        }
                    } else {
                        viewHolder.b().container.visibility = View.GONE
                    }
                    // Runs in every branch, so a recycled view never keeps the previous item's
                    // highlight.
                    bind(viewHolder.b(), viewHolder.d().highlight())
                }
            },
            { parentView: ViewGroup -> LayoutInflater.from(parentView.context) }
    )
}

fun bind(binding: PrivateNoteBinding, highlight: PrivateNoteHighlight) {
    applyHighlight(binding, highlight)
}

private fun applyHighlight(binding: PrivateNoteBinding, highlight: PrivateNoteHighlight) {
    if (highlight.isHighlighted()) {
        ViewUtils.setEnabled(binding.container, false)
        binding.container.setBackgroundColor(binding.container.resources.getColor(R.color.yellow))
    } else {
        // Resets the background so a recycled view does not keep the yellow.
        binding.container.setBackgroundColor(Color.TRANSPARENT)
    }
}
