/*
 * Moves the couriers table to a shape that lacks partner_id and has a new non-null
 * isWorkingInTaxiMode column, using two rebuild steps on one SupportSQLiteDatabase. invoke first
 * passes the ru.mibetec helper recreateTableDropColumns the table name, an intermediate CREATE
 * statement and the column to remove. It then passes recreateTableAddColumns the final CREATE
 * statement and a name-to-value pair for the added column. The two statements differ only by the
 * isWorkingInTaxiMode definition, so across the call one column goes and one column arrives. The
 * object keeps no mutable state, and both strings are read-only vals.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTableAddColumns
import ru.mibetec.base.model.database.recreateTableDropColumns

/**
 * The object implements the function type (SupportSQLiteDatabase) -> Unit, so the object itself
 * can be called. CourierDatabaseMigration15(db) runs invoke, and the object can be passed anywhere
 * a plain function of the database is expected. Because it is an object, only one instance exists,
 * and its strings are built once when it is first used.
 */
object CourierDatabaseMigration15 : (SupportSQLiteDatabase) -> Unit {

    // Schema without `partner_id`, before `isWorkingInTaxiMode` is added
    val TABLE_CODE_WITHOUT_PARTNER_ID =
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
     * Final couriers schema for this step: the intermediate statement above plus
     * `isWorkingInTaxiMode` INTEGER NOT NULL, placed right after taxiModeActivityRating. Unlike
     * hasBicycle and the backpack flags, this column has no DEFAULT clause. Rows carried over from
     * the old table therefore need a value from elsewhere, which is the 0 paired with the column
     * in invoke. CourierDatabaseMigration16 copies this whole statement and adds two more columns,
     * so an edit here has to be repeated there or the two steps will describe different tables.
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
     * Runs the two rebuilds in a fixed order: the drop step uses the statement that already lacks
     * isWorkingInTaxiMode, and the add step starts from the table the drop step leaves. If the
     * calls were swapped, the drop step would get a statement without a column the add step had
     * just created. Nothing here opens or commits a transaction, so whether both calls succeed or
     * fail together depends on the caller.
     */
    override fun invoke(database: SupportSQLiteDatabase) {
        // The arguments are positional: the table name, the CREATE statement listing every column
        // except partner_id and isWorkingInTaxiMode, and the name of the column to drop. The table
        // is rebuilt from this statement, so any old column left out of it, not only partner_id,
        // would be missing from the rebuilt table's schema.
        database.recreateTableDropColumns(
            "couriers",
            TABLE_CODE_WITHOUT_PARTNER_ID,
            "partner_id"
        )

        // The call names tableName and newCreateCommand, then passes a vararg of
        // column-name-to-value pairs; "isWorkingInTaxiMode" to 0 builds a Pair<String, Int>. The 0
        // is the value supplied for existing rows in the new NOT NULL column, which is false for
        // an INTEGER flag, since SQLite stores booleans as integers. A later NOT NULL column with
        // no default needs both a definition in the CREATE statement and a matching pair here.
        database.recreateTableAddColumns(
            tableName = "couriers",
            newCreateCommand = NEW_TABLE_CODE,
            "isWorkingInTaxiMode" to 0
        )
    }
}
