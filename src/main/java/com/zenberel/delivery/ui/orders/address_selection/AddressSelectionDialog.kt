/*
 * Shows a plain list dialog built from AddressSelectionItem values, one row per item with its
 * marker number and address text. The adapter and the click handler both index the same
 * addressItems list, so the tapped position maps straight back to that item's data before the
 * listener is called.
 */
package com.zenberel.delivery.ui.orders.address_selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.appcompat.app.AlertDialog
import app.ui.binding.AddressSelectionViewHolderBinding

/**
 * A list dialog of addresses; a tap closes it and passes the row's data to clickListener.
 */
object AddressSelectionDialog {

    fun <T> show(
        context: Context,
        title: String,
        addressItems: List<AddressSelectionItem<T>>,
        clickListener: (T) -> Unit
    ) {
        val adapter = object : BaseAdapter() {
            override fun getCount(): Int = addressItems.size

            override fun getItem(position: Int): AddressSelectionItem<T> = addressItems[position]

            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A new row binding is inflated on every call.
                val binding = AddressSelectionViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val item = getItem(position)
                // toString is needed because TextView.setText with an Int would look the number up
                // as a string resource id.
                binding.addressIndexView.text = item.title.toString()
                binding.addressView.text = item.subtitle
                return binding.root
            }
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setAdapter(adapter) { dialog, which ->
                dialog.dismiss()
                // which is the adapter position, so it indexes addressItems directly; the dialog
                // is dismissed before the listener runs.
                clickListener(addressItems[which].data)
            }
            .show()
    }
}
