package com.zenberel.delivery.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import bonus.BonusStateDao
import com.zenberel.delivery.model.announcement.local.AnnouncementDao
import com.zenberel.delivery.model.cod.CodPaymentDao
import com.zenberel.delivery.model.order.waiting.PaidWaitingInterruptionStore
import courier.CourierDao
import networkresource.NetworkResourceStateDao
import order.OrderDao
import orderbatch.OrderBatchDao
import orderlist.ArchiveItemsDao
import orderlist.ListInfoDao
import ru.mibetec.base.model.database.Database
import ru.mibetec.base.model.database.RoomDaoProvider
import ru.mibetec.model.checkin.local.CheckInDao
import ru.mibetec.model.order_list.storage.OrderListItemStore
import versionhistory.OrderVersionHistoryDao

/**
 * The courier's own data: profile, orders, batches, check-ins and lists. CourierDatabase_Impl
 * holds the schema of version 39; [courierDatabaseMigrations] bring older files up to it.
 */
abstract class CourierDatabase : RoomDatabase() {
    abstract fun archieveItemsDao(): ArchiveItemsDao
    abstract fun availableItemListInfoDao(): ListInfoDao
    abstract fun bonusStateDao(): BonusStateDao
    abstract fun checkInDao(): CheckInDao
    abstract fun courierDao(): CourierDao
    abstract fun finishingCardPaymentDao(): CodPaymentDao
    abstract fun orderBatchDao(): OrderBatchDao
    abstract fun orderDao(): OrderDao
    abstract fun orderListItemRecordDao(): OrderListItemStore
    abstract fun orderVersionHistoryDao(): OrderVersionHistoryDao
    abstract fun paidWaitingInterruptionDao(): PaidWaitingInterruptionStore
    abstract fun networkResourceStateDao(): NetworkResourceStateDao
    abstract fun announcementDao(): AnnouncementDao

    /** Hands the DAOs out by type to the providers. */
    val wrapper: Database = object : RoomDaoProvider(this), Database {}

    companion object {
        private val instances = HashMap<Pair<Context, String>, CourierDatabase>()

        /** One open database per file name (of the running application). */
        @Synchronized
        fun getInstance(context: Context, dbName: String): CourierDatabase {
            return instances.getOrPut(context.applicationContext to dbName) {
                Room.databaseBuilder(context.applicationContext, CourierDatabase::class.java, dbName)
                    .addMigrations(*courierDatabaseMigrations.toTypedArray())
                    // The providers read their stored state when they are built, on the main thread.
                    .allowMainThreadQueries()
                    .build()
            }
        }
    }
}
