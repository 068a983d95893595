package adapters

import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.regionDelegate
import ru.mibetec.base.ui.adapter.DelegatesAdapter
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * The regions of the registration region step; a tap on a row reports its item.
 */
class RegionsAdapter(onRegionClicked: (RegionViewItem) -> Unit) :
    DelegatesAdapter<ViewTypedAdapter>(regionDelegate(onRegionClicked))
