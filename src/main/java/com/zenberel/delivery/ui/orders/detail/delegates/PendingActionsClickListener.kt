package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import com.zenberel.delivery.ui.orders.OrderDetailsView
import app.ui.binding.PendingActionsViewHolderBinding
import model.PendingActionsItem

internal class PendingActionsClickListener(
  private val delegate: yb.a_2<PendingActionsItem, PendingActionsViewHolderBinding>
) : View.OnClickListener {

  /**
   * The cast throws ClassCastException unless delegate.c() is an OrderDetailsView; the clicked
   * view is ignored.
   */
  override fun onClick(v: View?) {
    (delegate.c() as OrderDetailsView).refreshCheckIns()
  }
}
