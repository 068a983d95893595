/*
 * Handles the take-photo button by passing ActivityHelper.runIfInstanceOf the holder's context,
 * OrderDetailsActivity and an OrderExecutionRunnable that calls openLocationSettings.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.utils.ActivityHelper
import app.ui.binding.CodItemBinding
import items.CodItem

internal class TakePhotoClickListener constructor(private val binding: AdapterDelegateViewBindingViewHolder<CodItem, CodItemBinding>) : View.OnClickListener {

    override fun onClick(v: View?) {
        ActivityHelper.runIfInstanceOf(binding.context, OrderDetailsActivity::class.java, OrderExecutionRunnable(binding))
    }
}
