package com.zenberel.delivery.model.timeslots.local

/**
 * Only color may be null; placeId and placeName are required.
 */
data class Place(
    val placeId: Long,

    val placeName: String,

    val color: String?
)
