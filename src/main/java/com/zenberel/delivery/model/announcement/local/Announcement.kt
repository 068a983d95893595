/*
 * One announcement, built from a server DTO, with local read and marked flags.
 */
package com.zenberel.delivery.model.announcement.local

import announcementapi.AnnouncementDto
import org.joda.time.DateTime

data class Announcement(
    val id: Long,
    val text: String,
    val checkboxText: String,
    val createdDate: DateTime,
    val isRead: Boolean = false,
    val isMarked: Boolean = false
) : Comparable<Announcement> {

    /**
     * The non-null assertions throw if the DTO lacks id, text or checkbox text, and new items
     * start unread and unmarked.
     */
    constructor(dto: AnnouncementDto) : this(
        dto.id!!,
        dto.text!!,
        dto.checkboxText!!,
        DateTime.parse(dto.createdDate),
    )

    /**
     * The reversed comparison sorts newest first, so a later creation date compares as smaller.
     */
    override fun compareTo(other: Announcement): Int =
        other.createdDate.compareTo(this.createdDate)
}
