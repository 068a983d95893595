/*
 * Changes two tables in one step. AppServerConfig is rebuilt through recreateTableAddColumns with
 * two marketing-notification columns added after weekStart, each paired with a value. OrderEntity
 * is rebuilt through recreateTableDropColumns with a CREATE statement that leaves out
 * interceptedOrderId, the column name passed last. The two calls touch different tables, and the
 * AppServerConfig call runs first.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns
import ru.mibetec.base.model.database.recreateTableDropColumns
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Both added AppServerConfig columns are NOT NULL:
 * isAskingCourierAgreeToReceiveMarketingNotificationsEnabled is an INTEGER paired with 0 and
 * agreementToReceiveMarketingNotificationsUrl is TEXT paired with a string, so neither pair
 * supplies null. In the OrderEntity statement, order_id is the primary key but is not declared NOT
 * NULL, and parent_id links each order to ContractEntity.time_slot_contract_id with cascading
 * update and delete. Only require_loading, backpayment_complete, is_backpayment_photo_required and
 * is_motobox_required are NOT NULL.
 */
internal val DDatabaseMigration45: SupportSQLiteDatabase.() -> Unit = {
    recreateTableAddColumns(
        tableName = "AppServerConfig",
        newCreateCommand = "CREATE TABLE IF NOT EXISTS `AppServerConfig` (" +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`appMinVersion` INTEGER NOT NULL, " +
            "`verificationSmsResendInterval` INTEGER NOT NULL, " +
            "`dispatchSmsCodeResendInterval` INTEGER NOT NULL, " +
            "`timeToShowLatePointTimerMinutes` INTEGER NOT NULL, " +
            "`timeToShowOrderAbandonCriticalMinutes` INTEGER NOT NULL, " +
            "`timeToShowOrderAbandonWarningMinutes` INTEGER NOT NULL, " +
            "`feeFreeWithdrawLimit` TEXT, " +
            "`maxCheckinDistanceMeters` INTEGER NOT NULL, " +
            "`isAllowedToChangeWaitingTime` INTEGER NOT NULL, " +
            "`isReferralProgramEnabled` INTEGER NOT NULL, " +
            "`promoFirstOrderReward` INTEGER NOT NULL, " +
            "`promoFifthOrderReward` INTEGER NOT NULL, " +
            "`promoRegistrationReward` INTEGER NOT NULL, " +
            "`availableOrdersRefreshIntervalMilliseconds` INTEGER NOT NULL, " +
            "`codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL, " +
            "`isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL, " +
            "`orderBatchesListVisibilityMode` TEXT, " +
            "`maxDistanceFromPointForPaidWaitingMeters` INTEGER, " +
            "`backpackPublicOfferUrl` TEXT, " +
            "`isOrderFiltersLogicEnabled` INTEGER NOT NULL, " +
            "`isApiBasedDirectGeocodingEnabled` INTEGER NOT NULL, " +
            "`isApiBasedReverseGeocodingEnabled` INTEGER NOT NULL, " +
            "`balanceTopUpInstructionsUrl` TEXT, " +
            "`timeslotInstructionsUrl` TEXT, " +
            "`eulaUrl` TEXT NOT NULL, " +
            "`privacyPolicyUrl` TEXT NOT NULL, " +
            "`isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL, " +
            "`ratingChangeStatementUrl` TEXT, " +
            "`weekStart` TEXT NOT NULL, " +
            "`isAskingCourierAgreeToReceiveMarketingNotificationsEnabled` INTEGER NOT NULL, " +
            "`agreementToReceiveMarketingNotificationsUrl` TEXT NOT NULL" +
            ")",
        "isAskingCourierAgreeToReceiveMarketingNotificationsEnabled" to 0,
        "agreementToReceiveMarketingNotificationsUrl" to "",
    )

    recreateTableDropColumns(
        tableName = "OrderEntity",
        newCreateCommand = "CREATE TABLE IF NOT EXISTS `OrderEntity` (`order_id` INTEGER, `matter` TEXT, `status` TEXT, `backpayment_amount` TEXT, `when_start` TEXT, `order_name` TEXT, `dispatcher_phone` TEXT, `contact_person` TEXT, `contact_phone` TEXT, `contact_phone_alt` TEXT, `require_loading` INTEGER NOT NULL, `note` TEXT, `note_for_courier` TEXT, `note_for_order` TEXT, `total_weight_kg` INTEGER, `total_weight_label` TEXT, `detail_currency_from_client` TEXT, `payment_method` TEXT, `backpayment_details` TEXT, `backpayment_complete` INTEGER NOT NULL, `is_backpayment_photo_required` INTEGER NOT NULL, `is_motobox_required` INTEGER NOT NULL, `parent_id` INTEGER, PRIMARY KEY(`order_id`), FOREIGN KEY(`parent_id`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
        "interceptedOrderId",
    )
}
