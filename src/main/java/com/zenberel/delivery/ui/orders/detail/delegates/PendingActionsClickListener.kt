package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import com.zenberel.delivery.ui.orders.OrderDetailsView
import app.ui.binding.PendingActionsViewHolderBinding
import model.PendingActionsItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PendingActionsClickListener(
  private val delegate: AdapterDelegateViewBindingViewHolder<PendingActionsItem, PendingActionsViewHolderBinding>
) : View.OnClickListener {

  /**
   * The cast throws ClassCastException unless delegate.context is an OrderDetailsView; the clicked
   * view is ignored.
   */
  override fun onClick(v: View?) {
    (delegate.context as OrderDetailsView).refreshCheckIns()
  }
}
