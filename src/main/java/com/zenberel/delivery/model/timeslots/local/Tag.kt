package com.zenberel.delivery.model.timeslots.local

/**
 * Only tagDescription may be null; tagCode, tagName and tagColor are required.
 */
data class Tag(
    val tagCode: String,

    val tagName: String,

    val tagColor: String,

    val tagDescription: String?
)
