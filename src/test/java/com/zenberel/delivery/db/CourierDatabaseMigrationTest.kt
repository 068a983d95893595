package com.zenberel.delivery.db

import android.app.Application
import androidx.room.Room
import orderlist.ListInfoDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A courier database file of an older version is brought to the current one by the migration
 * chain: its rows are kept, and the steps 35 to 39 empty the order version history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourierDatabaseMigrationTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun build() = Room.databaseBuilder(context, CourierDatabase::class.java, "courier-migration.db")
        .addMigrations(*courierDatabaseMigrations.toTypedArray())
        .allowMainThreadQueries()
        .build()

    @Test
    fun aVersion34FileMigratesToTheCurrentSchemaWithItsRowsKept() {
        context.deleteDatabase("courier-migration.db")
        // A file written at version 34: the tables are the same up to 39, only the version differs.
        build().apply {
            openHelper.writableDatabase.apply {
                execSQL("INSERT INTO AvailableItemListInfo (id, hiddenReason, debt, refreshId) VALUES (0, NULL, '12.50', 'refresh-1')")
                execSQL("INSERT INTO OrderVersionHistoryRecord (orderId, orderVersion, recordDate, `order`) VALUES ('1001', 2, '2024-01-01T10:00:00Z', x'00')")
                version = 34
            }
            close()
        }

        val migrated = build()
        val helper = migrated.openHelper.writableDatabase
        assertEquals(39, helper.version)
        val info = migrated.wrapper.getDao(ListInfoDao::class.java).getInfo()!!
        assertEquals("refresh-1", info.refreshId)
        assertEquals(java.math.BigDecimal("12.50"), info.debt)
        helper.query("SELECT COUNT(*) FROM OrderVersionHistoryRecord").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
        migrated.close()
    }
}
