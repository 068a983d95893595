/*
 * Builds a list adapter delegate that claims each ConfirmationItem and shows its text in a
 * TextView made in code, with no layout file.
 */
package com.zenberel.delivery.ui.adapters.items.confirmation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.dpToPx

/**
 * Draws a ConfirmationItem as a plain padded text row.
 */
fun contractConfirmationAdapterDelegate(): AbsListItemAdapterDelegate<ConfirmationItem, ViewTypedAdapter, RecyclerView.ViewHolder> =
    object : AbsListItemAdapterDelegate<ConfirmationItem, ViewTypedAdapter, RecyclerView.ViewHolder>() {
        // Only ConfirmationItem rows match, so items of other types are left to the adapter's
        // other delegates.
        override fun isForViewType(item: ViewTypedAdapter, items: MutableList<ViewTypedAdapter>, position: Int): Boolean =
            item is ConfirmationItem

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val textView = TextView(parent.context)
            // One dpToPx(16) value pads all four sides alike.
            val padding = parent.context.dpToPx(16)
            textView.setPadding(padding, padding, padding, padding)
            // Full width and a height that wraps the text; RecyclerView.LayoutParams because the
            // view is a direct child of the list.
            textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(textView) {}
        }

        // The cast holds because every holder of this delegate wraps the TextView made in
        // onCreateViewHolder; payloads are ignored and the whole text is set again.
        override fun onBindViewHolder(item: ConfirmationItem, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as TextView).text = item.text
        }
    }
