package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns

val Migration14 = migration(14) {
    // Both added columns are INTEGER NOT NULL, so each pair supplies the value they get: 0 for
    // isReturnToStartPointSupposed and isManualOrdersSelectionAllowed. Here time_slot_contract_id
    // is still nullable; version 21 makes it NOT NULL.
    recreateTableAddColumns(
        "ContractEntity",
        "CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER, `time_slot_id` INTEGER, `is_drop_off_required` INTEGER NOT NULL, `started_datetime` TEXT, `finished_datetime` TEXT, `status` TEXT, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, PRIMARY KEY(`time_slot_contract_id`))",
        "isReturnToStartPointSupposed" to 0,
        "isManualOrdersSelectionAllowed" to 0
    )
}
