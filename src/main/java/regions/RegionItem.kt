package regions

import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.region.local.Region

/**
 * A region in the region list: [isSelected] marks the courier's current region, [isLoading] the
 * one being switched to.
 */
data class RegionItem(
    val region: Region,
    val isSelected: Boolean,
    val isLoading: Boolean
) : ViewTypedAdapter() {
    val id get() = region.id
}
