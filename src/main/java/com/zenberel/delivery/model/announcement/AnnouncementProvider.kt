/*
 * Implements the gateway by combining the remote API with a database-backed resource that caches
 * announcements. On construction it sends a read report to the server for each stored announcement
 * missing from the unread list. Loading refreshes the cache when the resource decides it is due,
 * then reads unread items from the database. Marking writes the read flag locally first and sets
 * the marked flag only after the server accepts the report.
 */
package com.zenberel.delivery.model.announcement

import android.annotation.SuppressLint
import com.zenberel.delivery.model.announcement.local.Announcement
import com.zenberel.delivery.model.announcement.local.AnnouncementListNetworkResource
import announcementapi.AnnouncementApi
import announcementapi.LastReadAnnouncementRequest
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.logging.logError

@SuppressLint("CheckResult")
class AnnouncementProvider(
    private val api: AnnouncementApi,
    private val announcementListNetworkResource: AnnouncementListNetworkResource
) : AnnouncementGateway {

    init {
        // Report every locally stored announcement already read by the user to the server, one after another
        val unreadIds = announcementListNetworkResource.getUnreadAnnouncements().map { it.id }.toSet()
        // For example, stored ids {1, 2, 3} with unread {2} leave 1 and 3 to report.
        val old = announcementListNetworkResource.getAllAnnouncements().filter { it.id !in unreadIds }
        if (old.isNotEmpty()) {
            // Folding with concatWith starts each request only after the previous one completes,
            // and the first error cancels the rest.
            old.fold(Completable.complete()) { acc, announcement ->
                acc.concatWith(
                    api.setLastReadAnnouncement(LastReadAnnouncementRequest(announcement.id))
                        .doOnComplete {
                            announcementListNetworkResource.markAsReadAndMarked(announcement)
                        }
                )
            }.subscribe({}, {
                // Failures are only logged, so announcements that were not reported keep their
                // marked flag unchanged.
                logError(it) { "Failed to mark announcement" }
            })
        }
    }

    override fun refreshAnnouncements() {
        announcementListNetworkResource.update()
    }

    override fun loadUnreadAnnouncements(): Single<List<Announcement>> =
        announcementListNetworkResource.updateIfNeeded()
            .map { announcementListNetworkResource.getUnreadAnnouncements() }
            .onErrorReturn { emptyList() }

    override fun markAsRead(announcement: Announcement): Completable {
        // This runs when the method is called, not on subscription, so the read flag persists even
        // if the request fails or is never subscribed.
        announcementListNetworkResource.markAsRead(announcement)
        return api.setLastReadAnnouncement(LastReadAnnouncementRequest(announcement.id))
            .doOnComplete {
                announcementListNetworkResource.markAsReadAndMarked(announcement)
            }
    }
}
