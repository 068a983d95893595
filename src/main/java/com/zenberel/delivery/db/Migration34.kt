/*
 * Adds the isPreferredDistrictAfterCourierRegistrationRequired column to AppServerConfig through
 * the recreateTableAddColumns helper, not through a plain drop and create. The call hands the
 * helper three things: the table name, the complete new CREATE statement with 31 columns, and a
 * pair that names the added column and gives it the value 0. The statement repeats all 30 columns
 * of the earlier layout in the same order and appends the new column last. The pair names that
 * same column.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTableAddColumns

/**
 * Like the other migration objects, it is a function of the database, so running the step means
 * calling invoke with the open database.
 */
internal object Migration34 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The new column is INTEGER NOT NULL, so it cannot be left without a value. The pair
        // supplies 0, which is how SQLite stores false. Migration36 later starts from this
        // 31-column definition and removes four columns from it, so changes here affect what it
        // expects.
        migration.recreateTableAddColumns(
            "AppServerConfig",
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
                    "`timeslotInstructionsUrl` TEXT, " +
                    "`isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL" +
                ")",
            "isPreferredDistrictAfterCourierRegistrationRequired" to 0 // sqlite doesn't have a boolean type
        )
    }
}
