/*
 * Removes the isHeatmapEnabled column from AppServerConfig through recreateTableDropColumns,
 * unlike Migration38, which dropped and recreated the whole table. The call passes the table name,
 * the CREATE statement for the new layout and the one column to drop. The statement keeps the
 * other 28 columns of the 29-column layout from Migration38 in their order, including eulaUrl and
 * privacyPolicyUrl. It leaves out only isHeatmapEnabled.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTableDropColumns

internal object Migration39 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The single trailing name is the one column missing from the statement: 29 columns minus
        // one gives the 28 defined. isApiBasedReverseGeocodingEnabled is now followed directly by
        // balanceTopUpInstructionsUrl, and the two NOT NULL URL columns keep their types.
        migration.recreateTableDropColumns(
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
                    "`balanceTopUpInstructionsUrl` TEXT, " +
                    "`timeslotInstructionsUrl` TEXT, " +
                    "`eulaUrl` TEXT NOT NULL, " +
                    "`privacyPolicyUrl` TEXT NOT NULL, " +
                    "`isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL" +
                ")",
            "isHeatmapEnabled"
        )
    }
}
