/*
 * Row model for the region list, pairing the shown name and selection flag with its Region.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.region.local.Region

data class RegionViewItem(
    val name: String,
    val selected: Boolean,
    val region: Region
) : ViewTypedAdapter()
