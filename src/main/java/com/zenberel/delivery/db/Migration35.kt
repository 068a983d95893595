/*
 * Replaces the ContractEntity table with a new layout keyed by time_slot_contract_id. Its invoke
 * first drops the old table, which discards every stored contract row. It then creates the table
 * again, so the new definition always applies and the table starts empty. Money values such as
 * payment, the guarantee amounts and totalCourierPayment are kept as TEXT. Yes-or-no values such
 * as bookable or isConfirmationEnabled are kept as INTEGER.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration35 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // Dropping first matters because the create uses IF NOT EXISTS. Without the drop, an older
        // ContractEntity layout would survive and none of the new columns would exist.
        migration.execSQL("DROP TABLE IF EXISTS ContractEntity")
        // The primary key is time_slot_contract_id alone and has no AUTOINCREMENT. Ids therefore
        // come from whatever writes the rows, and a second row with the same id conflicts with the
        // first. `group` needs its backticks because GROUP is an SQL keyword. Nullable columns,
        // such as started_datetime, finished_datetime and the two confirmationPeriod hour counts,
        // may hold NULL. Every NOT NULL column, goOnlineNotificationTitle included, needs a value
        // on each insert, since none of them declares a default.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `ContractEntity` " +
                "(" +
                    "`time_slot_contract_id` INTEGER NOT NULL, " +
                    "`time_slot_id` INTEGER NOT NULL, " +
                    "`is_drop_off_required` INTEGER NOT NULL, " +
                    "`payment` TEXT NOT NULL, " +
                    "`started_datetime` TEXT, " +
                    "`rawStartPoint` TEXT NOT NULL, " +
                    "`finished_datetime` TEXT, " +
                    "`rawFinishPoint` TEXT NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`group` TEXT NOT NULL, " +
                    "`maxAllowedBuyoutAmount` TEXT, " +
                    "`contract_abandon_fee` TEXT, " +
                    "`contract_late_abandon_fee` TEXT, " +
                    "`charge_abandon_fee_as_late` INTEGER NOT NULL, " +
                    "`abandonFeeApplyStart` INTEGER, " +
                    "`contractAbandonMethods` TEXT NOT NULL, " +
                    "`base_guarantee_amount` TEXT NOT NULL, " +
                    "`estimated_per_minute_guarantee_amount` TEXT NOT NULL, " +
                    "`estimated_total_guarantee_amount` TEXT NOT NULL, " +
                    "`passed_per_minute_guarantee_amount` TEXT NOT NULL, " +
                    "`rulesTitle` TEXT, " +
                    "`rulesUrl` TEXT, " +
                    "`note` TEXT, " +
                    "`vehicleTypeId` INTEGER NOT NULL, " +
                    "`emptyRouteTitle` TEXT, " +
                    "`emptyRouteSubtitle` TEXT, " +
                    "`emptyRouteDescription` TEXT, " +
                    "`timeslotMode` TEXT NOT NULL, " +
                    "`isCompositePaymentEnabled` INTEGER NOT NULL, " +
                    "`guaranteedAmount` TEXT, " +
                    "`guaranteedAmountPerMinute` TEXT, " +
                    "`manualAssignOrders` TEXT NOT NULL, " +
                    "`startPointArrivalInfo` TEXT, " +
                    "`isReturnToStartPointSupposed` INTEGER NOT NULL, " +
                    "`isManualOrdersSelectionAllowed` INTEGER NOT NULL, " +
                    "`isNewTimeslotTariff` INTEGER NOT NULL, " +
                    "`totalCourierPayment` TEXT NOT NULL, " +
                    "`isTotalCourierPaymentApproximate` INTEGER NOT NULL, " +
                    "`rawPayoutDistributionDate` TEXT NOT NULL, " +
                    "`rawPaymentDetailsRows` TEXT NOT NULL, " +
                    "`rawShortTariffDetails` TEXT NOT NULL, " +
                    "`rawFullTariffDetails` TEXT NOT NULL, " +
                    "`rawSimilarTimeSlots` TEXT NOT NULL, " +
                    "`bookable` INTEGER NOT NULL, " +
                    "`rawTagCodes` TEXT NOT NULL, " +
                    "`isNeedOnlyStartedGeoKeypoint` INTEGER NOT NULL, " +
                    "`isConfirmationEnabled` INTEGER NOT NULL, " +
                    "`confirmationPeriodStartBeforeContractStartHours` INTEGER, " +
                    "`confirmationPeriodEndBeforeContractStartHours` INTEGER, " +
                    "`confirmationState` TEXT NOT NULL, " +
                    "`isOnlineModeEnabled` INTEGER NOT NULL, " +
                    "`goOnlineNotificationTitle` TEXT NOT NULL, " +
                "PRIMARY KEY(`time_slot_contract_id`))"
        )
    }
}
