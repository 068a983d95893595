package ru.mibetec.ui.district

import android.view.LayoutInflater
import databinding.DistrictItemBinding
import district.DistrictId
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone
import xb.c_2
import yb.a_2
import yb.b_2

/**
 * A list adapter delegate that displays a district item.
 */
fun districtAdapterDelegate(
    onDistrictSelected: (DistrictId) -> Unit
): c_2<List<ViewTypedAdapter>> {
    return b_2(
        { inflater, root -> DistrictItemBinding.inflate(inflater, root, false) },
        { item, _, _ -> item is DistrictItem },
        fun a_2<DistrictItem, DistrictItemBinding>.() {
            // The listener is attached here, outside the a block, and looks up the district id
            // only when clicked.
            b().root.setOnClickListener(DistrictItemClickListener(onDistrictSelected, this))
            a {
                b().name.text = d().name
                val icon = b().icon
                // Only selected districts show the icon, and others hide it.
                icon.setVisibleOrGone(d().isSelected)
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}
