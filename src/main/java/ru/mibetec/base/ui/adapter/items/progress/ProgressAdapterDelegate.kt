/*
 * Builds the adapter delegate that inflates ProgressItemBinding for each ProgressItem in the list.
 */
package ru.mibetec.base.ui.adapter.items.progress

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import databinding.ProgressItemBinding
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.adapter.newAdapterDelegate

fun progressAdapterDelegate(): AdapterDelegate<List<ViewTypedAdapter>> {
    // The empty block sets no listeners and binds no item data.
    return newAdapterDelegate<ProgressItem, ProgressItemBinding>(ProgressItemBinding::inflate) {}
}
