package ru.mibetec.ui.district

import android.view.View
import databinding.DistrictItemBinding
import district.DistrictId
import yb.a_2

/**
 * A listener, used to handle district item clicks.
 */
class DistrictItemClickListener(
    private val onDistrictSelected: (DistrictId) -> Unit,
    private val binding: a_2<DistrictItem, DistrictItemBinding>
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The id is looked up on each click rather than stored at construction.
        onDistrictSelected(DistrictId.of(binding.d().id))
    }
}
