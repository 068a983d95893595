/*
 * One list row for a district, with a flag for whether it is selected.
 */
package ru.mibetec.ui.district

import district.DistrictId
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

data class DistrictItem(
    val id: DistrictId,
    val name: String,
    val selected: Boolean
) : ViewTypedAdapter()
