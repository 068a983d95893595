package timeslotsapi

import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.timeslots.local.Place

class PlaceDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") val color: String? = null
)

/**
 * A place without an id or a name can't be chosen, so it fails the query.
 */
fun PlaceDto.toPlace(): Place = Place(
    placeId = checkNotNull(id) { "field 'id' should exist" },
    placeName = checkNotNull(name) { "field 'name' should exist" },
    color = color
)
