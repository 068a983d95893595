/*
 * Each test gets a fresh in-memory CourierDatabase that allows main-thread queries, writes rows
 * through a DAO and reads them back. One test covers the archive's cutoff delete and its clear.
 * The other covers the unread filter on announcements and the removal of paid waiting
 * interruptions by value.
 */
package com.zenberel.delivery.db

import android.app.Application
import androidx.room.Room
import archive.ArchivedItem
import com.zenberel.delivery.model.announcement.local.Announcement
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruption
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.model.shared.order_list.OrderListItemType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourierDatabaseDaoTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own database, which close
     * releases.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CourierDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun archiveKeepsItemsUntilTheyAreOlderThanTheCutoff() {
        val dao = db.archieveItemsDao()
        // A fixed offset keeps the hour arithmetic exact, with no daylight-saving shift.
        val now = DateTime(2026, 12, 16, 12, 0, DateTimeZone.forOffsetHours(3))
        dao.insertAll(listOf(
            ArchivedItem(1, OrderListItemType.ORDER, now.minusHours(49)),
            ArchivedItem(1, OrderListItemType.BATCH, now.minusHours(47)),
        ))
        // Both rows share id 1 and differ only in type, yet both are stored.
        assertEquals(2, dao.all.size)

        // The cutoff is 48 hours back, so the item from 49 hours ago is removed and the one from
        // 47 hours ago is kept.
        dao.deleteBefore(now.minusDays(2))

        assertEquals(listOf(OrderListItemType.BATCH), dao.all.map { it.orderListType })
        dao.clear()
        assertEquals(0, dao.all.size)
    }

    @Test
    fun announcementsAndPaidWaitingInterruptionsAreStoredAndRead() {
        val created = DateTime.parse("2026-12-16T10:00:00.000Z")
        db.announcementDao().insertAll(listOf(
            Announcement(1, "Read", "Ok", created, isRead = true),
            Announcement(2, "Unread", "Ok", created),
        ))
        // Announcement 2 is not given isRead, so its default leaves it unread and it alone is
        // returned.
        assertEquals(listOf(2L), db.announcementDao().getUnread().map { it.id })
        assertEquals(2, db.announcementDao().getStored().size)

        val store = db.paidWaitingInterruptionDao()
        val first = PaidWaitingInterruption("1001", "2001", created)
        val second = PaidWaitingInterruption("1001", "2002", created)
        store.insert(listOf(first, second))
        // The two rows share the first value "1001", and only the row equal to first is removed.
        store.delete(listOf(first))
        assertEquals(listOf(second), store.getAll())
    }
}
