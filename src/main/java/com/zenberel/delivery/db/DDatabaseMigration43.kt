/*
 * Replaces AppServerConfig with a fresh, empty table: the old table and every row in it are
 * dropped, then it is created with the columns listed here. Nothing is copied across, so reads
 * find no configuration row until one is inserted again.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The statement is built by concatenation, and each fragment except the last ends with a comma and
 * a space so the column list joins correctly. The id column is INTEGER PRIMARY KEY AUTOINCREMENT,
 * so SQLite assigns ids itself and does not reuse the id of a deleted row. The drop has to run
 * first because CREATE TABLE IF NOT EXISTS skips a table that already exists.
 */
internal val DDatabaseMigration43: SupportSQLiteDatabase.() -> Unit = {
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
            "`ratingChangeStatementUrl` TEXT" +
            ")",
    )
}
