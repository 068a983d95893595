/*
 * Rebuilds the couriers table to add two non-null INTEGER columns, isTaxiModeAutoAssignEnabled and
 * isTaxiModeAutoAssignSettable, with one call to the ru.mibetec helper recreateTableAddColumns.
 * Its CREATE statement is CourierDatabaseMigration15's final statement with those two definitions
 * inserted after isWorkingInTaxiMode. It therefore assumes the table already has the shape that
 * step leaves. Neither definition has a DEFAULT, so each new column is paired with 0 to give
 * existing rows a value.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTableAddColumns

/**
 * Like the previous step, this object is itself a function of the database. It runs when
 * CourierDatabaseMigration16(db) is called and holds no state beyond the constant statement.
 */
object CourierDatabaseMigration16 : (SupportSQLiteDatabase) -> Unit {

    /**
     * Full target schema of couriers, including every older column, because the table is rebuilt
     * from this string rather than altered in place. partner_id stays absent, matching the
     * previous step. The two new columns are INTEGER NOT NULL with no DEFAULT, so any later INSERT
     * that leaves them out fails the NOT NULL constraint. Any later step that rebuilds couriers
     * has to use this statement as its base.
     */
    val NEW_TABLE_CODE =
        "CREATE TABLE IF NOT EXISTS `couriers` " +
                "(`id` INTEGER NOT NULL, `status` TEXT NOT NULL, " +
                "`databaseId` INTEGER NOT NULL, `email` TEXT, " +
                "`working` INTEGER NOT NULL, `name` TEXT, " +
                "`surname` TEXT, `middleName` TEXT, " +
                "`address` TEXT, `addressPostalIndex` TEXT, " +
                "`regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, " +
                "`passportNumber` TEXT, `passportEmitterDate` TEXT, " +
                "`passportAddress` TEXT, `passportPostalIndex` TEXT, " +
                "`dateOfBirth` TEXT, `inn` TEXT, " +
                "`isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, " +
                "`bankId` TEXT, `bankAccount` TEXT, " +
                "`bankIdLegal` TEXT, `bankAccountLegal` TEXT, " +
                "`maskedBankCardNumbers` TEXT NOT NULL, " +
                "`hasActiveTimeslots` INTEGER NOT NULL, " +
                "`isBankIntegrationEnabled` INTEGER NOT NULL, " +
                "`isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, " +
                "`balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, " +
                "`registeredDate` TEXT, " +
                "`deviceStatus` TEXT NOT NULL, " +
                "`isLegal` INTEGER NOT NULL, `ogrn` TEXT, " +
                "`isRequestCallAllowed` INTEGER NOT NULL, " +
                "`bankCardIntegrationCodes` TEXT NOT NULL, " +
                "`bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, " +
                "`appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, " +
                "`isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, " +
                "`isOrderListTabHidden` INTEGER NOT NULL, `isSingleTapBookingEnabled` INTEGER NOT NULL, " +
                "`unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, " +
                "`completedContractsCount` INTEGER NOT NULL, `russianSelfEmployedStatus` TEXT NOT NULL, " +
                "`sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, " +
                "`banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, " +
                "`banEndTime` TEXT, " +
                "`promoCode` TEXT, `earningsIncreasedPercent` INTEGER, " +
                "`rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, " +
                "`achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, " +
                "`photos` TEXT NOT NULL," +
                " `balances` TEXT NOT NULL," +
                " `defaultMainScreen` TEXT NOT NULL," +
                " `tapToGoAccessCode` TEXT," +
                " `isSelfieEnabled` INTEGER NOT NULL, " +
                "`isStatisticsHidden` INTEGER NOT NULL, " +
                "`hasBicycle` INTEGER NOT NULL DEFAULT 0, " +
                "`isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, " +
                "`isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, " +
                "`taxiModeActivityRating` INTEGER, " +
                "`isWorkingInTaxiMode` INTEGER NOT NULL, " +
                "`isTaxiModeAutoAssignEnabled` INTEGER NOT NULL, " +
                "`isTaxiModeAutoAssignSettable` INTEGER NOT NULL, " +
                "`recruiter_statistics_registeredCouriersCount` INTEGER, " +
                "`recruiter_statistics_completedOrdersCouriersCount` INTEGER, " +
                "`recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, " +
                "`contracts_statistics_completedContractsCount` INTEGER NOT NULL, " +
                "`contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, " +
                "`contracts_statistics_recentDaysNumber` INTEGER NOT NULL, " +
                "`contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, " +
                "`contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, " +
                "`contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, " +
                "`contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, " +
                "`statistics_ordersCashlessCount` INTEGER NOT NULL, " +
                "`statistics_totalOrdersCount` INTEGER NOT NULL, " +
                "`statistics_iBoxOrdersCount` INTEGER NOT NULL, " +
                "`statistics_monthlyStatisticsList` TEXT NOT NULL, " +
                "`statistics_periodic` TEXT NOT NULL, " +
                "`courier_transport_type_code` INTEGER, " +
                "`courier_transport_type_name` TEXT, " +
                "`courier_transport_type_tags` TEXT, " +
                "`vacs_vacsBankName` TEXT, " +
                "`vacs_vacsAccountNumber` TEXT, " +
                "`reminder_text` TEXT, " +
                "`reminder_important` INTEGER, " +
                "`quarantine_description` TEXT, " +
                "`quarantine_documents` TEXT, " +
                "PRIMARY KEY(`id`))"

    /**
     * Runs a single rebuild call that adds both columns at once, instead of one call per column.
     */
    override fun invoke(database: SupportSQLiteDatabase) {
        // The vararg takes one pair per added column, listed in the same order as in the CREATE
        // statement. Each 0 gives the matching flag a false value in rows that already exist.
        database.recreateTableAddColumns(
            tableName = "couriers",
            newCreateCommand = NEW_TABLE_CODE,
            "isTaxiModeAutoAssignEnabled" to 0,
            "isTaxiModeAutoAssignSettable" to 0
        )
    }
}
