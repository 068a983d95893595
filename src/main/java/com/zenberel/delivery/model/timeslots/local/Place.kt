package com.zenberel.delivery.model.timeslots.local

/**
 * Only color may be null; id and name are required.
 */
data class Place(
    val id: Long,

    val name: String,

    val color: String?
)
