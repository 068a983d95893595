package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import app.ui.binding.PendingActionsViewHolderBinding
import model.PendingActionsItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone

fun createPendingActionsAdapterDelegate(): xb.c_2<List<ViewTypedAdapter>> =
  yb.b_2(
    { inflater, parent ->
      PendingActionsViewHolderBinding.inflate(inflater, parent, false)
    },
    { item, _, _ ->
      item is PendingActionsItem
    },
    { binder: yb.a_2<PendingActionsItem, PendingActionsViewHolderBinding> ->
      binder.b().root.setOnClickListener(PendingActionsClickListener(binder))
      binder.a {
        binder.b().titleTextView.text = binder.d().title
        binder.b().subtitleTextView.text = binder.d().subtitle
        // Gone, not invisible, so a hidden retry view takes no space.
        binder.b().retryView.setVisibleOrGone(binder.d().retryVisible)
      }
    },
    {
      LayoutInflater.from(it.context)
    }
  )
