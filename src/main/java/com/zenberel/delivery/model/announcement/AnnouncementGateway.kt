/*
 * Contract for announcements: refresh the cached list, load the unread ones, and report one as
 * read to the server.
 */
package com.zenberel.delivery.model.announcement

import com.zenberel.delivery.model.announcement.local.Announcement
import io.reactivex.Completable
import io.reactivex.Single

interface AnnouncementGateway {
    fun refreshAnnouncements()
    fun loadUnreadAnnouncements(): Single<List<Announcement>>
    fun markAsRead(announcement: Announcement): Completable
}
