package orderfilters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zenberel.delivery.ui.order_filter.items.buyout.orderFiltersBuyoutInputAdapterDelegate
import com.zenberel.delivery.ui.order_filter.items.filter.orderFiltersAdapterDelegate
import com.zenberel.delivery.ui.order_filter.items.space.orderFiltersSpaceAdapterDelegate
import com.zenberel.delivery.ui.order_filter.items.title.orderFiltersTitleAdapterDelegate
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The list of the order filters screen: title, filter switches, the buyout amount input and
 * spacers. Clicks report the id of the filter that was tapped.
 */
class FilterAdapter(
    onFilterClicked: (orderFilterId: Int) -> Unit,
    onBuyoutInputClicked: (orderFilterId: Int) -> Unit
) : ListDelegationAdapter<List<ViewTypedAdapter>>(
    orderFiltersTitleAdapterDelegate(),
    orderFiltersAdapterDelegate(onFilterClicked),
    orderFiltersBuyoutInputAdapterDelegate(onBuyoutInputClicked),
    orderFiltersSpaceAdapterDelegate()
) {

    override fun setItems(items: List<ViewTypedAdapter>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
