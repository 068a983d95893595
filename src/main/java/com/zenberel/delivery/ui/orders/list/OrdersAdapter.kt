package com.zenberel.delivery.ui.orders.list

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.orders.list.contract.contractFooterAdapterDelegate
import com.zenberel.delivery.ui.orders.list.contract.contractHeaderAdapterDelegate
import com.zenberel.delivery.ui.orders.list.date.dateAdapterDelegate
import com.zenberel.delivery.ui.orders.list.order.orderDelegateAdapter
import com.zenberel.delivery.ui.orders.list.order_batch.orderBatchAdapterDelegate
import com.zenberel.delivery.ui.orders.list.paging.pagingAdapterDelegate
import contracts.ContractId
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The rows of the orders lists: dates, orders, order batches, contract header and footer, paging.
 * A long click on an order or a batch selects it when the list allows selecting.
 */
class OrdersAdapter(
    orderClickListener: (String) -> Unit,
    selectOrderListener: (String) -> Boolean,
    batchClickListener: (Long) -> Unit,
    selectBatchListener: (Long) -> Boolean,
    onRetryClicked: () -> Unit,
    onContractClicked: (ContractId) -> Unit,
) : DelegatesAdapter<ViewTypedAdapter>(
    dateAdapterDelegate(),
    orderDelegateAdapter(orderClickListener, selectOrderListener),
    orderBatchAdapterDelegate(batchClickListener, selectBatchListener),
    contractHeaderAdapterDelegate(onContractClicked),
    contractFooterAdapterDelegate(),
    pagingAdapterDelegate(onRetryClicked),
) {

    /** The available orders list: orders and batches open on click and are selected on long click. */
    constructor(
        orderClickListener: (String) -> Unit,
        selectOrderListener: (String) -> Boolean,
        batchClickListener: (Long) -> Unit,
        selectBatchListener: (Long) -> Boolean,
    ) : this(orderClickListener, selectOrderListener, batchClickListener, selectBatchListener, {}, {})

    /** The active orders list: an order or a batch opens on click. */
    constructor(
        selectionClickAction: (String) -> Unit,
        showUnreadCountAction: (Long) -> Unit,
    ) : this(selectionClickAction, { false }, showUnreadCountAction, { false }, {}, {})

    /** The completed orders list: orders and contracts open on click, the paging row retries. */
    constructor(
        onItemClicked: (String) -> Unit,
        onRetryClicked: () -> Unit,
        onContractClicked: (ContractId) -> Unit,
    ) : this(onItemClicked, { false }, {}, { false }, onRetryClicked, onContractClicked)

    fun setItems(items: List<ViewTypedAdapter>) = submitListWithDiff(items)

    fun createDecoration(context: Context): RecyclerView.ItemDecoration =
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

    fun createItemDecoration(context: Context): RecyclerView.ItemDecoration = createDecoration(context)
}
