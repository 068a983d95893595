package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import c2.a_2
import app.ui.binding.OrderPriceViewHolderBinding

class OrderPriceViewBindingFactory : (LayoutInflater, ViewGroup) -> a_2 {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup): a_2 {
    // The parent supplies layout params only; false leaves attaching the view to the caller.
    return OrderPriceViewHolderBinding.inflate(inflater, parent, false)
  }
}
