/*
 * Extends AppServerConfig by one column, weekStart, through recreateTableAddColumns rather than by
 * dropping the table as DDatabaseMigration43 does. The new CREATE statement repeats the
 * DDatabaseMigration43 column list unchanged and appends weekStart TEXT NOT NULL after
 * ratingChangeStatementUrl.
 */
package com.zenberel.delivery.db

import ru.mibetec.base.model.database.recreateTableAddColumns
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The only column pair is weekStart with the text MONDAY, a non-null value for a NOT NULL column.
 * DDatabaseMigration45 and DDatabaseMigration46 each restate this whole column list and add their
 * new columns after weekStart, so the three statements have to stay in step when this layout is
 * edited.
 */
internal val DDatabaseMigration44: SupportSQLiteDatabase.() -> Unit = {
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
            "`weekStart` TEXT NOT NULL" +
            ")",
        "weekStart" to "MONDAY",
    )
}
