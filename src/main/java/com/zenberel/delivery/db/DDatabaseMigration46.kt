/*
 * Drops AppServerConfig with all its rows and creates it again, empty, with the column list from
 * DDatabaseMigration45 plus minTimeBetweenUpdateDeviceInfoSeconds at the end. Unlike
 * DDatabaseMigration44 and DDatabaseMigration45, no helper copies rows across and no value is
 * named for the new column. After this runs, the table holds no configuration until a row is
 * inserted.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * SQLite's ALTER TABLE ADD COLUMN cannot add a NOT NULL column that has no non-null DEFAULT.
 * Because the table is emptied first, no existing row needs a value for
 * minTimeBetweenUpdateDeviceInfoSeconds. The DROP has to come before the CREATE, since CREATE
 * TABLE IF NOT EXISTS would otherwise leave the old layout in place.
 */
internal val DDatabaseMigration46: SupportSQLiteDatabase.() -> Unit = {
    execSQL("DROP TABLE IF EXISTS AppServerConfig")
    execSQL(
        "CREATE TABLE IF NOT EXISTS `AppServerConfig`  (" +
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
            "`agreementToReceiveMarketingNotificationsUrl` TEXT NOT NULL, " +
            "`minTimeBetweenUpdateDeviceInfoSeconds` INTEGER NOT NULL" +
            ")",
    )
}
