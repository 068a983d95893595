/*
 * Rebuilds the ContractEntity table from the full CREATE statement in newSQL through
 * recreateTableAddColumns, pairing the abandonFeeApplyStart column with null.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTableAddColumns

/**
 * Target schema for ContractEntity, with time_slot_contract_id as primary key;
 * abandonFeeApplyStart is a nullable INTEGER, so the null paired with it below fits its column
 * type.
 */
private val newSQL =
    "CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER, `time_slot_id` INTEGER, `is_drop_off_required` INTEGER NOT NULL, `started_datetime` TEXT, `finished_datetime` TEXT, `status` TEXT, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, PRIMARY KEY(`time_slot_contract_id`))"

internal val DDatabaseMigration9: SupportSQLiteDatabase.() -> Unit = {
    recreateTableAddColumns(
        tableName = "ContractEntity",
        newCreateCommand = newSQL,
        "abandonFeeApplyStart" to null
    )
}
