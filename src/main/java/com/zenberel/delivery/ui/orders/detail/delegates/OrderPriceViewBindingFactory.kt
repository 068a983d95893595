/*
 * Inflates the order price row binding without attaching it to the parent, which the adapter does
 * itself; the result is returned as plain ViewBinding.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.binding.OrderPriceViewHolderBinding

class OrderPriceViewBindingFactory : (LayoutInflater, ViewGroup) -> ViewBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
    return OrderPriceViewHolderBinding.inflate(inflater, parent, false)
  }
}
