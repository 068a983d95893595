package com.zenberel.delivery.ui.orders.detail.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.orders.OrderDetailsView
import app.ui.binding.CodItemBinding
import items.CodItem

internal class OrderExecutionRunnable constructor(private val binding: AdapterDelegateViewBindingViewHolder<CodItem, CodItemBinding>) : Runnable {

    /**
     * The cast throws ClassCastException if the holder's context does not implement
     * OrderDetailsView.
     */
    override fun run() {
        (binding.context as OrderDetailsView).openLocationSettings()
    }
}
