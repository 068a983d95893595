/*
 * Removes the four taxiModeActivityRatingChange columns from AppServerConfig through the
 * recreateTableDropColumns helper. The call passes the table name, then the CREATE statement for
 * the remaining layout, then the names of the columns to drop. The statement keeps the other 27
 * columns of the 31-column layout from Migration34 in their order, including
 * isPreferredDistrictAfterCourierRegistrationRequired. It leaves out only the four dropped ones.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTableDropColumns

internal object Migration36 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // Each name after the CREATE statement is a column that the statement leaves out: 31
        // columns minus the four listed leaves the 27 defined here. To drop another column, it
        // must be both removed from the statement and added to this list. The isPreferredDistrict
        // flag keeps its INTEGER NOT NULL type and its place at the end.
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
                    "`isHeatmapEnabled` INTEGER NOT NULL, " +
                    "`balanceTopUpInstructionsUrl` TEXT, " +
                    "`timeslotInstructionsUrl` TEXT, " +
                    "`isPreferredDistrictAfterCourierRegistrationRequired` INTEGER NOT NULL" +
                ")",
            "taxiModeActivityRatingChangeOrderAccept",
            "taxiModeActivityRatingChangeOrderReject",
            "taxiModeActivityRatingChangeOrderWithdraw",
            "taxiModeActivityRatingChangeOrderComplete"
        )
    }
}
