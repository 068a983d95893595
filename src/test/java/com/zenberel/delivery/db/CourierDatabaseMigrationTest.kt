package com.zenberel.delivery.db

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourierDatabaseMigrationTest {

    private fun open(version: Int, onCreate: (SupportSQLiteDatabase) -> Unit = {}): SupportSQLiteDatabase {
        val callback = object : SupportSQLiteOpenHelper.Callback(version) {
            override fun onCreate(db: SupportSQLiteDatabase) = onCreate(db)

            // As Room does: every step from the stored version on, in order.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
                var current = oldVersion
                for (migration in courierDatabaseMigrations.filter { it.startVersion >= oldVersion }) {
                    assertEquals(current, migration.startVersion)
                    migration.migrate(db)
                    current = migration.endVersion
                }
                assertEquals(newVersion, current)
            }
        }
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name("courier.db")
            .callback(callback)
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun version1DatabaseMigratesToVersion39KeepingTheCourier() {
        val old = open(1) { db -> db.execSQL(V1_COURIERS) }
        val row = ContentValues()
        old.query("PRAGMA table_info(couriers)").use { c ->
            while (c.moveToNext()) if (c.getInt(c.getColumnIndexOrThrow("notnull")) == 1) row.put(c.getString(1), 0)
        }
        row.put("id", 7)
        row.put("name", "Ivan")
        row.put("phone", "+79001234567")
        row.put("password", "secret")
        row.put("selfEmployedStatus", "REGISTERED")
        old.insert("couriers", SQLiteDatabase.CONFLICT_NONE, row)
        old.close()

        val db = open(39)
        assertEquals(39, db.version)
        db.query("SELECT id, name, phone, russianSelfEmployedStatus, deviceStatus, vehicles, requisites FROM couriers").use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals(7, c.getInt(0))
            assertEquals("Ivan", c.getString(1))
            assertEquals("+79001234567", c.getString(2))
            assertEquals("REGISTERED", c.getString(3))
            assertEquals("APPROVED", c.getString(4))
            assertEquals("[]", c.getString(5))
            assertEquals("[]", c.getString(6))
        }
        val columns = mutableSetOf<String>()
        db.query("PRAGMA table_info(couriers)").use { c -> while (c.moveToNext()) columns += c.getString(1) }
        assertFalse("password" in columns || "quizCode" in columns || "partner_id" in columns)
        assertTrue(columns.containsAll(listOf("isSelfieEnabled", "isStatisticsHidden", "taxiModeActivityRating", "vehicleTypeId")))
        val tables = mutableSetOf<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c -> while (c.moveToNext()) tables += c.getString(0) }
        assertTrue(
            tables.containsAll(
                listOf(
                    "ArchiveItemRecord", "OrderListItemRecord", "AvailableItemListInfo", "AvailableOrderBatchListInfo",
                    "BonusStateRecord", "CheckInSimple", "CheckInPhoto", "CheckInSignature", "couriers",
                    "FinishingCardPayment", "OrderBatch", "OrderRecord", "OrderVersionHistoryRecord",
                    "PaidWaitingInterruption", "RoomNetworkResource", "Announcement",
                )
            )
        )
        db.close()
    }

    private companion object {
        const val V1_COURIERS = "CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `quizCode` TEXT, `password` TEXT, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))"
    }
}
