/*
 * Reports a click on a district row by passing the id of the row's item to the selection callback.
 */
package ru.mibetec.ui.district

import android.view.View
import databinding.DistrictItemBinding
import district.DistrictId
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * A listener, used to handle district item clicks.
 */
class DistrictItemClickListener(
    private val onDistrictSelected: (DistrictId) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<DistrictItem, DistrictItemBinding>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The item is read from the view holder when the click happens, so a reused holder reports
        // whichever district it is bound to at that moment.
        onDistrictSelected(binding.item.id)
    }
}
