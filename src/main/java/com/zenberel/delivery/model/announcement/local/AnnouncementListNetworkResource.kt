/*
 * Caches the announcement list in the database through a generic network resource base class,
 * which is given a fifteen-minute update period. Each response replaces the stored list inside a
 * transaction and keeps the read and marked flags of every id that is still present. The provider
 * changes those flags by writing a copied row back.
 */
package com.zenberel.delivery.model.announcement.local

import time.Clock
import announcementapi.AnnouncementApi
import announcementapi.AnnouncementDto
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource

class AnnouncementListNetworkResource(
    private val api: AnnouncementApi,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<List<AnnouncementDto>, List<Announcement>>(
    clock, database, "single"
) {

    private val announcementDao = database.getDao(AnnouncementDao::class.java)

    private val pollingPeriod = Period.minutes(15)

    override fun fetchRemote(): Single<List<AnnouncementDto>> = api.queryAnnouncements()
        .map { it.announcements }

    override fun getUpdatePeriod(): Period = pollingPeriod

    override fun getCachedData(): List<Announcement>? = announcementDao.getStored()

    fun getAllAnnouncements(): List<Announcement> = announcementDao.getAll()

    fun getUnreadAnnouncements(): List<Announcement> = announcementDao.getUnread()

    override fun saveResponse(response: List<AnnouncementDto>) {
        // The transaction makes the clear and the insert take effect together.
        database.runInTransaction {
            // Keep the read flags of announcements whose id is already stored
            val old = announcementDao.getStored()
            announcementDao.clearAll()
            val new = response.map(::Announcement)
            // For example, if stored id 7 was read and the response has ids 7 and 8, then 7 stays
            // read and 8 starts unread; ids absent from the response are dropped.
            val insert = new.map { item -> old.find { it.id == item.id }?.let { item.copy(isRead = it.isRead, isMarked = it.isMarked) } ?: item }
            announcementDao.insertAll(insert)
        }
    }

    /**
     * The provider calls this only after the server confirms the read report.
     */
    fun markAsReadAndMarked(announcement: Announcement) {
        announcementDao.insertAll(
            listOf(
                announcement.copy(
                    isRead = true,
                    isMarked = true
                )
            )
        )
    }

    /**
     * Sets only the local read flag, before the server is told.
     */
    fun markAsRead(announcement: Announcement) {
        announcementDao.insertAll(
            listOf(
                announcement.copy(
                    isRead = true
                )
            )
        )
    }
}
