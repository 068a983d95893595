/*
 * Storage operations the network resource uses to cache, list and rewrite announcements.
 */
package com.zenberel.delivery.model.announcement.local

interface AnnouncementDao {

    fun clearAll()

    fun getUnread(): List<Announcement>

    fun getAll(): List<Announcement>

    fun insertAll(announcements: List<Announcement>)

    fun getStored(): List<Announcement>
}
