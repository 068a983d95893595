package com.zenberel.delivery.model.timeslots.local

/**
 * Only description may be null; code, name and color are required.
 */
data class Tag(
    val code: String,

    val name: String,

    val color: String,

    val description: String?
)
