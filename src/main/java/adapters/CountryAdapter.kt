package adapters

import com.zenberel.delivery.ui.country.list.items.country.CountryItem
import com.zenberel.delivery.ui.country.list.items.country.countryDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The list of countries to choose from; a tap on a row reports its item.
 */
class CountryAdapter(onItemClick: (CountryItem) -> Unit) :
    DelegatesAdapter<ViewTypedAdapter>(countryDelegate(onItemClick)) {

    fun setItems(items: List<CountryItem>) = submitList(items)
}
