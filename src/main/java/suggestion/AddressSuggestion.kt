package suggestion

import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.GeoLocation
import ru.mibetec.model.suggestions.remote.AddressSuggestionDto

/**
 * One address the search offers: the full address, its street part as the short title, its city
 * part as the description, and the point, when the server sent coordinates.
 */
data class AddressSuggestion(
    val address: String,
    val shortTitle: String?,
    val description: String?,
    val point: GeoLocation?,
) : ViewTypedAdapter() {
    constructor(dto: AddressSuggestionDto) : this(
        address = dto.fullAddress.orEmpty(),
        shortTitle = dto.streetLevelAddress,
        description = dto.cityLevelAddress,
        point = dto.lat?.let { lat -> dto.lon?.let { lon -> GeoLocation(lat, lon) } },
    )
}
