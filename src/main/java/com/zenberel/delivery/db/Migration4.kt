/*
 * Moves the courier database one schema step: it creates the PaidWaitingInterruption table, then
 * rebuilds couriers twice, first to take out quizCode and then to add four columns. Each rebuild
 * hands a helper the table name, a full CREATE statement for couriers, and the columns involved.
 * The object is itself the migration function, called with an open database handle. dataDatabase
 * is a separate function value with its own statements for ContractEntity and Translation. invoke
 * never calls it and it never calls invoke, so each must be called for its own database.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns
import ru.mibetec.base.model.database.recreateTableDropColumns
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Implementing the function type lets callers run the step as Migration4(db), or pass it wherever
 * a (SupportSQLiteDatabase) -> Unit is taken. As an object it has one instance and keeps no
 * mutable state between calls.
 */
internal object Migration4 : (SupportSQLiteDatabase) -> Unit {
    /**
     * All statements run in the order written on the same handle: the new table first, then the
     * two couriers rebuilds. Nothing here begins or ends a transaction, so whether a failure
     * partway leaves the earlier changes in place depends on how the caller runs this function.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this statement a no-op when the table is already there, even if its
        // columns differ from these. Both columns are NOT NULL text, and the primary key on id
        // makes SQLite reject a second row with an id already stored.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`id` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`id`))"
        )

        // The statement given here lists the couriers columns without quizCode, the one column
        // named for removal. This call runs before the add call below, whose statement is this
        // same column list plus four more, so the add step starts from the table as this step
        // leaves it.
        migration.recreateTableDropColumns(
            "couriers",
            "CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `deviceStatus` TEXT NOT NULL, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))",
            "quizCode"
        )

        // Compared with the statement in the call above, this one adds hasBicycle,
        // isBackpackSectionAvailable and isBackpackPublicOfferAccepted as INTEGER NOT NULL DEFAULT
        // 0, and adds courier_transport_type_tags as nullable TEXT after
        // courier_transport_type_name. Each pair names one of these four columns with a value of
        // matching kind: 0 for the three integer flags and the text "[]" for the tags column. The
        // pairs are listed in a different order from the statement, so each one is tied to its
        // column by name only.
        migration.recreateTableAddColumns(
            "couriers",
            "CREATE TABLE IF NOT EXISTS `couriers` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `databaseId` INTEGER NOT NULL, `email` TEXT, `working` INTEGER NOT NULL, `name` TEXT, `surname` TEXT, `middleName` TEXT, `address` TEXT, `addressPostalIndex` TEXT, `regionId` INTEGER NOT NULL, `phone` TEXT NOT NULL, `passportNumber` TEXT, `passportEmitterDate` TEXT, `passportAddress` TEXT, `passportPostalIndex` TEXT, `dateOfBirth` TEXT, `inn` TEXT, `isTimetableAvailable` INTEGER NOT NULL, `isTimetableEnabled` INTEGER NOT NULL, `bankId` TEXT, `bankAccount` TEXT, `bankIdLegal` TEXT, `bankAccountLegal` TEXT, `maskedBankCardNumbers` TEXT NOT NULL, `hasActiveTimeslots` INTEGER NOT NULL, `isBankIntegrationEnabled` INTEGER NOT NULL, `isBankIntegrationAllowed` INTEGER NOT NULL, `rating` REAL NOT NULL, `balanceLicHoldAmount` TEXT, `statusReadableName` TEXT, `registeredDate` TEXT, `deviceStatus` TEXT NOT NULL, `isLegal` INTEGER NOT NULL, `ogrn` TEXT, `isRequestCallAllowed` INTEGER NOT NULL, `bankCardIntegrationCodes` TEXT NOT NULL, `bankAccountNumber` TEXT, `withdrawalBankId` INTEGER, `appReferralLink` TEXT, `isRouteExists` INTEGER NOT NULL, `isTimeslotsEnabled` INTEGER NOT NULL, `isOrderBatchesEnabled` INTEGER NOT NULL, `unseenTimeSlotDaysCount` INTEGER NOT NULL, `shouldShowCompletedContractsCount` INTEGER NOT NULL, `completedContractsCount` INTEGER NOT NULL, `selfEmployedStatus` TEXT NOT NULL, `sberbankCodLogin` TEXT, `sberbankCodPassword` TEXT, `timeSlotVisibilityDaysCount` INTEGER NOT NULL, `banTitle` TEXT, `banDetails` TEXT, `banContact` TEXT, `banEndTime` TEXT, `promoCode` TEXT, `earningsIncreasedPercent` INTEGER, `rawEditableFields` TEXT NOT NULL, `rawHiddenFields` TEXT NOT NULL, `achievements` TEXT NOT NULL, `recommenders` TEXT NOT NULL, `photos` TEXT NOT NULL, `balances` TEXT NOT NULL, `defaultMainScreen` TEXT NOT NULL, `hasBicycle` INTEGER NOT NULL DEFAULT 0, `isBackpackSectionAvailable` INTEGER NOT NULL DEFAULT 0, `isBackpackPublicOfferAccepted` INTEGER NOT NULL DEFAULT 0, `recruiter_statistics_registeredCouriersCount` INTEGER, `recruiter_statistics_completedOrdersCouriersCount` INTEGER, `recruiter_statistics_completedFiveOrdersCouriersCount` INTEGER, `contracts_statistics_completedContractsCount` INTEGER NOT NULL, `contracts_statistics_cancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentDaysNumber` INTEGER NOT NULL, `contracts_statistics_recentCompletedContractsCount` INTEGER NOT NULL, `contracts_statistics_recentCancelledContractsCount` INTEGER NOT NULL, `contracts_statistics_recentEarningsInContractsAmount` TEXT NOT NULL, `contracts_statistics_totalEarningsInContractsAmount` TEXT NOT NULL, `statistics_ordersCashlessCount` INTEGER NOT NULL, `statistics_totalOrdersCount` INTEGER NOT NULL, `statistics_monthlyStatisticsList` TEXT NOT NULL, `statistics_periodic` TEXT NOT NULL, `courier_transport_type_code` INTEGER, `courier_transport_type_name` TEXT, `courier_transport_type_tags` TEXT, `vacs_vacsBankName` TEXT, `vacs_vacsAccountNumber` TEXT, `reminder_text` TEXT, `reminder_important` INTEGER, `quarantine_description` TEXT, `quarantine_documents` TEXT, PRIMARY KEY(`id`))",
            "hasBicycle" to 0,
            "courier_transport_type_tags" to "[]",
            "isBackpackSectionAvailable" to 0,
            "isBackpackPublicOfferAccepted" to 0
        )
    }

    /**
     * Step 4 of the data database (DDatabase): ContractEntity and Translation live there, while the
     * steps above change the courier database. Each database runs its own step 4.
     *
     * SQLite rejects ADD COLUMN with NOT NULL unless a non-null DEFAULT is given, so each new
     * column gets 0. In these TEXT columns it is stored as the text '0' for existing rows.
     */
    val dataDatabase: (SupportSQLiteDatabase) -> Unit = { migration ->
        /**
         * ContractEntity
         */
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `base_guarantee_amount` TEXT NOT NULL DEFAULT 0")
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `estimated_per_minute_guarantee_amount` TEXT NOT NULL DEFAULT 0")
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `estimated_total_guarantee_amount` TEXT NOT NULL DEFAULT 0")
        migration.execSQL("ALTER TABLE `ContractEntity` ADD COLUMN `passed_per_minute_guarantee_amount` TEXT NOT NULL DEFAULT 0")

        /**
         * Translation
         */
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `Translation` (" +
                    "`code` TEXT NOT NULL, " +
                    "`value` TEXT NOT NULL, " +
                    "PRIMARY KEY(`code`)" +
                    ")"
        )
    }
}
