/*
 * Contract a parent must implement to supply the announcement, open links and close the screen.
 */
package ru.mibetec.ui.announcement.announcement

import com.zenberel.delivery.model.announcement.local.Announcement

interface AnnouncementCoordinator {
    fun getAnnouncement(): Announcement
    fun openUrl(url: String)
    fun close()
}
