/*
 * Rebuilds the AppServerConfig table from scratch with a fixed set of 30 columns. Its invoke runs
 * two statements in order: a drop that discards the table and every row in it, then a create that
 * defines the new layout. Because the drop always runs first, the create never finds an existing
 * table. The new definition therefore always takes effect, and the table starts out empty.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Takes a SupportSQLiteDatabase and returns Unit, so it can be passed wherever a one-argument
 * database step is expected.
 */
internal object Migration33 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // This has to run before the create, because IF NOT EXISTS would otherwise leave an older
        // AppServerConfig layout as it is. IF EXISTS lets the statement succeed when the table is
        // absent.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
        // Flags such as isHeatmapEnabled are INTEGER NOT NULL and hold 0 or 1. Nullable columns,
        // such as feeFreeWithdrawLimit or the four taxiMode rating changes, may stay NULL.
        // AUTOINCREMENT on id stops SQLite from reusing the ids of deleted rows.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `AppServerConfig` " +
                "(" +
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
                    "`isHeatmapEnabled` INTEGER NOT NULL, " +
                    "`taxiModeActivityRatingChangeOrderAccept` INTEGER, " +
                    "`taxiModeActivityRatingChangeOrderReject` INTEGER, " +
                    "`taxiModeActivityRatingChangeOrderWithdraw` INTEGER, " +
                    "`taxiModeActivityRatingChangeOrderComplete` INTEGER, " +
                    "`balanceTopUpInstructionsUrl` TEXT, " +
                    "`timeslotInstructionsUrl` TEXT" +
                ")"
        )
    }
}
