/*
 * Rebuilds AppServerConfig again by dropping it and creating a 29-column layout. Compared with the
 * 27 columns left after Migration36, it adds eulaUrl and privacyPolicyUrl, both TEXT NOT NULL. The
 * drop discards every row, so the table starts empty. Because of that, the two new required
 * columns need no default to cover existing data.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration38 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // Running the drop before the create is what lets the new layout apply; with the table
        // still present, CREATE TABLE IF NOT EXISTS would do nothing.
        migration.execSQL("DROP TABLE IF EXISTS AppServerConfig")
        // Every later insert must supply eulaUrl and privacyPolicyUrl, because both are NOT NULL
        // and neither has a default. The taxiMode rating columns stay absent, as Migration36 left
        // them. isHeatmapEnabled is still present here.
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
                    "`balanceTopUpInstructionsUrl` TEXT, " +
                    "`timeslotInstructionsUrl` TEXT, " +
                    "`eulaUrl` TEXT NOT NULL, " +
                    "`privacyPolicyUrl` TEXT NOT NULL, " +
                    "`isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL" +
                ")"
        )
    }
}
