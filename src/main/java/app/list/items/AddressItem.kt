/*
 * Describes one address row, built either from ready values or from an Order and Address through
 * the secondary constructor. That constructor fills defaults: a localized unknown-address string
 * when the point has no address, the primary text color when the point has no color, and icon
 * resource 0 when it has no icon.
 */
package app.list.items

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import templates.ApiTemplateFormatter
import templates.DetailIconMapper
import my.delivery.R
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order

data class AddressItem(
    val id: String,
    val index: Int,
    val addressName: String?,
    val hasSubwayInformation: Boolean,
    val isSubwayStationColorHighlightEnabled: Boolean,
    val subwayStationName: String?,
    val subwayStationColor: Int,
    @DrawableRes val subwayIcon: Int,
    val distanceString: CharSequence?
) : ViewTypedAdapter() {

    /**
     * The passed index is zero-based and the stored index adds one, so index 0 becomes 1.
     * hasSubwayInformation is always true here, and highlighting is enabled only when the point
     * carries its own color.
     */
    constructor(
        index: Int,
        order: Order?,
        address: Address,
        strings: Strings,
        formatter: ApiTemplateFormatter,
        @ColorInt primaryTextColor: Int
    ) : this(
        id = address.id,
        index = index + 1,
        addressName = address.point.address ?: strings.getString(R.string.unknown_address),
        hasSubwayInformation = true,
        isSubwayStationColorHighlightEnabled = address.point.color != null,
        subwayStationName = address.point.text,
        subwayStationColor = address.point.color
            ?: primaryTextColor,
        subwayIcon = address.point.icon?.let { DetailIconMapper.toResId(it) }
            ?: 0,
        distanceString = if (order != null) {
            // Distance text is produced only when an order is given and the point has a
            // description; otherwise it stays null.
            address.point.description?.let { formatter.format(it) }
        } else null
    )
}
