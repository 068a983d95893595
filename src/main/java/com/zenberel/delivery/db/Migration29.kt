/*
 * Adds one column to each of two tables with recreateTableAddColumns. RoutePointEntity gets
 * isTimeHidden, and ContractEntity gets isNeedOnlyStartedGeoKeypoint. Each call takes the table
 * name, the table's full CREATE statement after the change, and a pair from the new column to its
 * default. RoutePointEntity's parentId is a foreign key to ContractEntity.time_slot_contract_id
 * with ON UPDATE CASCADE and ON DELETE CASCADE, so the two tables stay linked through both
 * rebuilds.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A singleton function object applied to the database being upgraded.
 */
object Migration29 : (SupportSQLiteDatabase) -> Unit {
  override fun invoke(migration: SupportSQLiteDatabase) {
    // The default is the string "1" while the column is INTEGER NOT NULL. Under SQLite's INTEGER
    // affinity, numeric text like this is stored as the integer 1, so route points already present
    // get isTimeHidden set to 1.
    migration.recreateTableAddColumns(
      "RoutePointEntity",
      "CREATE TABLE IF NOT EXISTS `RoutePointEntity` (`pointId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `parentId` INTEGER, `address` TEXT, `subwayStationName` TEXT, `subwayStationColor` TEXT, `estimatedArrivalDatetime` INTEGER, `estimatedLateArrivalDatetime` INTEGER, `estimatedVisitedDatetime` INTEGER, `executionStatus` TEXT, `compositePayAmount` TEXT NOT NULL, `isTimeHidden` INTEGER NOT NULL, PRIMARY KEY(`pointId`), FOREIGN KEY(`parentId`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
      "isTimeHidden" to "1"
    )

    // Uses the Migration26 ContractEntity schema with isNeedOnlyStartedGeoKeypoint INTEGER NOT
    // NULL appended. Here the default is the Int 0 rather than a string, so existing contracts get
    // 0 in that column.
    migration.recreateTableAddColumns(
      "ContractEntity",
      "CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER NOT NULL, `time_slot_id` INTEGER NOT NULL, `is_drop_off_required` INTEGER NOT NULL, `payment` TEXT NOT NULL, `started_datetime` TEXT, `rawStartPoint` TEXT NOT NULL, `finished_datetime` TEXT, `rawFinishPoint` TEXT NOT NULL, `status` TEXT NOT NULL, `group` TEXT NOT NULL, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `note` TEXT, `vehicleTypeId` INTEGER NOT NULL, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `guaranteedAmountPerMinute` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, `isNewTimeslotTariff` INTEGER NOT NULL, `totalCourierPayment` TEXT NOT NULL, `isTotalCourierPaymentApproximate` INTEGER NOT NULL, `rawPayoutDistributionDate` TEXT NOT NULL, `rawPaymentDetailsRows` TEXT NOT NULL, `rawShortTariffDetails` TEXT NOT NULL, `rawFullTariffDetails` TEXT NOT NULL, `rawSimilarTimeSlots` TEXT NOT NULL, `bookable` INTEGER NOT NULL, `rawTagCodes` TEXT NOT NULL, `isNeedOnlyStartedGeoKeypoint` INTEGER NOT NULL, PRIMARY KEY(`time_slot_contract_id`))",
      "isNeedOnlyStartedGeoKeypoint" to 0
    )
  }
}
