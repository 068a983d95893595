package com.zenberel.delivery.model.announcement

import com.zenberel.delivery.model.announcement.local.Announcement
import mj.Completable
import mj.Single

/**
 * Callers refresh, read the unread list, then mark single announcements as read.
 */
interface AnnouncementGateway {
    fun refreshAnnouncements()
    fun loadUnreadAnnouncements(): Single<List<Announcement>>
    fun markAsRead(announcement: Announcement): Completable
}
