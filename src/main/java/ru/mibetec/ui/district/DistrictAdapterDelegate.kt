package ru.mibetec.ui.district

import android.view.LayoutInflater
import databinding.DistrictItemBinding
import district.DistrictId
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * A list adapter delegate that displays a district item.
 */
fun districtAdapterDelegate(
    onDistrictSelected: (DistrictId) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    return adapterDelegateViewBinding<DistrictItem, ViewTypedAdapter, DistrictItemBinding>(
        viewBinding = { inflater, root -> DistrictItemBinding.inflate(inflater, root, false) },
        on = { item, _, _ -> item is DistrictItem },
        block = fun AdapterDelegateViewBindingViewHolder<DistrictItem, DistrictItemBinding>.() {
            // The listener is attached here, outside the bind block, and looks up the district id
            // only when clicked.
            binding.root.setOnClickListener(DistrictItemClickListener(onDistrictSelected, this))
            bind {
                binding.name.text = item.name
                val icon = binding.icon
                // Only selected districts show the icon, and others hide it.
                icon.setVisibleOrGone(item.selected)
            }
        },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    )
}
